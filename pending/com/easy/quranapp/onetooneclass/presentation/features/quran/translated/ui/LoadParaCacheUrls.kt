package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

/**
 * The callback runs once, inline, after loadAyats returns its list.
 */
suspend fun LineByLineDisplayFragment.loadParaCacheUrls(
    folderNumbers: List<Int>, qariName: String, callBack: (List<String>) -> Unit
) {
    val loadAyats = getQuranDatabaseViewModel().loadAyats(folderNumbers, qariName)
    callBack.invoke(loadAyats)
}
