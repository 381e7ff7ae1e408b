package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineBookMListTask

/**
 * Callers must pass an ArrayList; any other List fails the cast at construction.
 */
class LineByLineBookmarkLoader(
    lineBDataList: List<QuranBookMModel>,
    val fragment: LineByLineBookmarkFragment,
    position: Int
) : LineBookMListTask(position, lineBDataList as ArrayList<QuranBookMModel>)
