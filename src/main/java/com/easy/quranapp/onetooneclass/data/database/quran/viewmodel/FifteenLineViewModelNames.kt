package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

// The offline audio files view model under the name the 15-line reader uses.
typealias AudioFileViewModel = DownAudioViewModel
