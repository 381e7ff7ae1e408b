/*
 * Fetches the cached online URLs for one folder and qari through the fragment's file cache view
 * model, then hands them to the callback.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun AudioQuranSurahFragment.getSuraCacheURLsByFolder(
    folderNumber: Int, qariName: String, callBack: (cacheSuraList: List<OnlineCacheModel>?) -> Unit
) {
    val baseFolder = listOf(folderNumber)
    val cacheSuraList =
        fileCacheViewModel.getSuraCacheURLsByFolder(baseFolder, qariName)
    // Skips the callback once the coroutine has been cancelled.
    if (coroutineContext.isActive) callBack(cacheSuraList)
}
