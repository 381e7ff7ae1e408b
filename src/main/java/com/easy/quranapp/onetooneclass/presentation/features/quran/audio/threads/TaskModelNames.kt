/*
 * Adapts the list tasks' calls to the row and database models. Two functions take the
 * ParaListModel and SuraListModel constructors' names with fixed positional argument orders,
 * passing the icon by name. Read-only properties rename stored sura fields. Nothing here keeps
 * state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import quran.model.ParaListModel
import quran.model.SuraListModel

// The list tasks' names and argument orders for the list rows and the stored rows.

internal fun ParaListModel(
    paraNameArabic: String, paraNameEnglish: String, paraStartPage: Int, paraVerses: Int,
    paraIcon: Int, paraStartIndex: Int, paraEndIndex: Int
) = ParaListModel(
    paraNameArabic, paraNameEnglish, paraStartPage, paraVerses, paraIcon = paraIcon,
    paraStartIndex = paraStartIndex, paraEndIndex = paraEndIndex
)

/**
 * Argument order is number, Arabic name, English name, city, verses, start page, icon.
 */
internal fun SuraListModel(
    suraNumber: Int, suraNameArabic: String, suraNameEnglish: String, suraCity: Int,
    suraVerses: Int, suraStartPage: Int, suraIcon: Int
) = SuraListModel(
    suraNumber, suraNameArabic, suraNameEnglish, suraCity, suraVerses, suraStartPage,
    suraIcon = suraIcon
)

/**
 * index reads surJuzNumber, the same field that the ui package exposes as paraIndex and suraIndex.
 */
internal val QuranFavModel.index get() = surJuzNumber

/**
 * Read-only renames of the stored sura row; nothing here writes back.
 */
internal val QuranSuraModel.number get() = suraNumber
internal val QuranSuraModel.nameArabic get() = suraNameArabic
internal val QuranSuraModel.nameEnglish get() = suraNameEnglish
internal val QuranSuraModel.city get() = suraCity
internal val QuranSuraModel.verses get() = suraVerses
internal val QuranSuraModel.startPage get() = suraStartPage
/**
 * startIndex and endIndex expose the sura's stored index range unchanged.
 */
internal val QuranSuraModel.startIndex get() = suraStartIndex
internal val QuranSuraModel.endIndex get() = suraEndIndex
