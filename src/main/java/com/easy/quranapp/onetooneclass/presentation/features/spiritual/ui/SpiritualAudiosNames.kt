package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

typealias SpiritualAudiosObserver = SpiritualAudiosCallback

typealias SpiritualAudiosClickAction = SpiritualAudiosActionHandler

// The mini player's views under the names the audio actions use.
val com.easy.quranapp.onetooneclass.databinding.SpiritualMiniPlayerBinding.loadingView get() = details
val com.easy.quranapp.onetooneclass.databinding.SpiritualMiniPlayerBinding.progressBar get() = progress

typealias OpenAudioPlayerAction = SpiritualCollectionToPlayerAction
