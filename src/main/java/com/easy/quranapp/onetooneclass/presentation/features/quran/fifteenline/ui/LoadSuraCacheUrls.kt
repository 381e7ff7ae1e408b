package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun FifteenLineJuzFragment.getSuraCacheURLsByFolder(
    folderNumbers: MutableList<Int>,
    qariName: String,
    callBack: (List<String>) -> Unit
) {
    // Fetch all local cached URLs for the given Sura folder and Qari
    val cacheUrls = offlineViewModel.value.getSuraCacheURLsByFolder(folderNumbers, qariName)
    // A cancelled caller never receives the fetched URLs.
    if (coroutineContext.isActive) {
        callBack.invoke(cacheUrls)
    }
}
