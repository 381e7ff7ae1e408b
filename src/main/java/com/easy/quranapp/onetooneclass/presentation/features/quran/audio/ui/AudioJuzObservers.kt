package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

// The juz list's observers; kind picks the AudioQuranJuzCallback branch.
class AudioJuzObservers(val fragment: AudioQuranJuzFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        AudioQuranJuzCallback(fragment, kind)(p1)
    }
}

// The callback's names for updateParaSelection's flags.
fun AudioQuranJuzFragment.updateParaSelection(isPlaying: Boolean, isBuffering: Boolean = false) =
    updateParaSelection(isPlayingNow = isPlaying, forceUpdate = isBuffering)
