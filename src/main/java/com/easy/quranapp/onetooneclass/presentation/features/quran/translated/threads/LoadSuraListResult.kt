/*
 * Suspend wrapper that returns exactly what loader.loadSuraData produces.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import quran.model.SuraListModel

suspend fun loadSuraListResult(loader: SuraListLoader): ArrayList<SuraListModel?> {
    return loader.loadSuraData()
}
