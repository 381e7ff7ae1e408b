/*
 * Looks up cached online audio entries for one folder and qari, passing the result, possibly null,
 * to the callback.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel

internal suspend fun AudioQuranPlayerFragment.getSuraCacheURLsByFolder(
    folderNumber: Int, qariName: String, callBack: (suraUrls: List<OnlineCacheModel>?) -> Unit
) {
    // Wraps the single folder in a one-element list to reuse the multi-folder lookup.
    val suraUrls = audioFileViewModel.getSuraCacheURLsByFolder(listOf(folderNumber) , qariName)
    callBack.invoke(suraUrls)
}
