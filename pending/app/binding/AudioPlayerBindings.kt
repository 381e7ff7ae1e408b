package app.binding

typealias AudioPlayerBinding = com.easy.quranapp.onetooneclass.databinding.AudioPlayerBinding
typealias AudioListBinding = com.easy.quranapp.onetooneclass.databinding.AudioListBinding
typealias FragmentAudioQuranSurahBinding = com.easy.quranapp.onetooneclass.databinding.FragmentAudioQuranSurahBinding
