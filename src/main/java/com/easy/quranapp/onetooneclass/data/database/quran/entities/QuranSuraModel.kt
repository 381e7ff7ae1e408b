package com.easy.quranapp.onetooneclass.data.database.quran.entities

/**
 * One row of sura_names; the start and end indexes are aya_index values in qurandata.
 */
class QuranSuraModel(
    @JvmField var suraNumber: Int = 0,
    @JvmField var suraNameArabic: String = "",
    @JvmField var suraNameEnglish: String = "",
    @JvmField var suraCity: Int = 0,
    @JvmField var suraVerses: Int = 0,
    @JvmField var suraStartPage: Int = 0,
    @JvmField var suraStartIndex: Int = 0,
    @JvmField var suraEndIndex: Int = 0,
) {
    // The names the line-by-line screens read.
    val suraName get() = suraNameArabic
    val suraVersesCount get() = suraVerses
    val versesCount get() = suraVerses
}
