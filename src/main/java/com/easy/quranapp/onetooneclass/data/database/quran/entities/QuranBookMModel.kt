package com.easy.quranapp.onetooneclass.data.database.quran.entities

/**
 * One row of quranbookmdata; quranType 0 is the 15-line reader, 1 line by line.
 */
class QuranBookMModel(
    @JvmField var bookMIndex: Int = 0,
    @JvmField var ayaNumber: Int = 0,
    @JvmField var suraNumber: Int = 0,
    @JvmField var ayaText: String = "",
    @JvmField var startPage: Int = 0,
    @JvmField var listYPos: Int = 0,
    @JvmField var surJuzNameEng: String = "",
    @JvmField var surJuzNameArab: String = "",
    @JvmField var quranType: Int = 0,
    @JvmField var surJuzStartIndex: Int = 0,
    @JvmField var surJuzEndIndex: Int = 0,
    @JvmField var fromSura: Boolean = false,
)
