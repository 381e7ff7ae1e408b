/*
 * Queries cached audio URLs for a single folder and qari; the callback receives an empty list
 * instead of null when nothing comes back.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel

suspend fun LineByLineDisplayFragment.loadSuraCacheUrls(
    folderNumber: Int, qariName: String, callBack: (List<OnlineCacheModel>) -> Unit
) {
    val loadAyats = getQuranDatabaseViewModel().getSuraCacheURLsByFolder(listOf(folderNumber), qariName)
    callBack.invoke(loadAyats.orEmpty())
}
