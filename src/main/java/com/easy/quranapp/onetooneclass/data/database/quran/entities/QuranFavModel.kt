package com.easy.quranapp.onetooneclass.data.database.quran.entities

/**
 * One row of quranfavdata; surJuzNumber is zero-based and quranType is 0 15-line, 1 line by line,
 * 2 audio.
 */
class QuranFavModel(
    @JvmField var favIndex: Int = 0,
    @JvmField var surJuzNumber: Int = 0,
    @JvmField var surJuzNameEng: String = "",
    @JvmField var surJuzNameArab: String = "",
    @JvmField var surJuzVerses: Int = 0,
    @JvmField var startPage: Int = 0,
    @JvmField var quranType: Int = 0,
    @JvmField var surJuzStartIndex: Int = 0,
    @JvmField var surJuzEndIndex: Int = 0,
    @JvmField var fromSura: Boolean = false,
)
