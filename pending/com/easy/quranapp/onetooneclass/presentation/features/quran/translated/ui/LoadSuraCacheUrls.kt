package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

/**
 * Single-folder form of loadParaCacheUrls: wraps the number in a one-item list.
 */
suspend fun LineByLineDisplayFragment.loadSuraCacheUrls(
    folderNumber: Int, qariName: String, callBack: (List<String>) -> Unit
) {
    val loadAyats = getQuranDatabaseViewModel().loadAyats(listOf(folderNumber), qariName)
    callBack.invoke(loadAyats)
}
