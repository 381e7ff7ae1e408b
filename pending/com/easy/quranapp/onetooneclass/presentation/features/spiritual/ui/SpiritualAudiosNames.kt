package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

typealias SpiritualAudiosObserver = SpiritualAudiosCallback

typealias SpiritualAudiosClickAction = SpiritualAudiosActionHandler
