package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

internal suspend fun AudioQuranPlayerFragment.getSuraCacheURLsByFolder(
    folderNumber: Int, qariName: String, callBack: (suraUrls: List<String>) -> Unit
) {
    // This is the para lookup with a one-element folder list.
    val suraUrls = getDownAudioViewModel().getSuraCacheURLsByFolder(listOf(folderNumber) , qariName)
    callBack.invoke(suraUrls)
}
