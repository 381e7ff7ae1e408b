package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

suspend fun AudioQuranPlayerFragment.getParaCacheURLsByFolder(
    folderNumbers: List<Int>, qariName: String, callBack: (paraUrls: List<String>) -> Unit
) {
    // The whole folder list goes to the view model in one call.
    val paraUrls = getDownAudioViewModel().getSuraCacheURLsByFolder(folderNumbers, qariName)
    // The callback runs on the caller's coroutine after the lookup returns.
    callBack.invoke(paraUrls)
}
