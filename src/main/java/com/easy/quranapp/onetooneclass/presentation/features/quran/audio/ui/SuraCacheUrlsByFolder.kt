/*
 * Asks offlineFilesViewModel for the cached online entries of the given folders and qari. The
 * result, which the callback type allows to be null, is passed to callBack only if the scope is
 * still active.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.loadSuraCacheUrlsByFolder(
    fragment: AudioQuranJuzFragment,
    folderNumbers: MutableList<Int>,
    qariName: String,
    callBack: (List<OnlineCacheModel>?) -> Unit
) {
    val urls = fragment.offlineFilesViewModel.getSuraCacheURLsByFolder(folderNumbers, qariName)
    if (!isActive) return
    callBack(urls)
}
