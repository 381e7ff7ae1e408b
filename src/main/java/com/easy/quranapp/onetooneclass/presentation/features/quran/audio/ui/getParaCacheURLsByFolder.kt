/*
 * Looks up cached online audio entries for several folders and given qari, passing the result,
 * possibly null, to the callback.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel

suspend fun AudioQuranPlayerFragment.getParaCacheURLsByFolder(
    folderNumbers: List<Int>, qariName: String, callBack: (paraUrls: List<OnlineCacheModel>?) -> Unit
) {
    val paraUrls = audioFileViewModel.getSuraCacheURLsByFolder(folderNumbers, qariName)
    callBack.invoke(paraUrls)
}
