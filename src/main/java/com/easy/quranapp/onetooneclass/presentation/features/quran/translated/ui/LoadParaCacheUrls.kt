/*
 * Fetches cached audio URLs for several folders of one qari from the database view model and
 * passes them to the callback, never as null.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel

suspend fun LineByLineDisplayFragment.loadParaCacheUrls(
    folderNumbers: List<Int>, qariName: String, callBack: (List<OnlineCacheModel>) -> Unit
) {
    val loadAyats = getQuranDatabaseViewModel().getSuraCacheURLsByFolder(folderNumbers, qariName)
    callBack.invoke(loadAyats.orEmpty())
}
