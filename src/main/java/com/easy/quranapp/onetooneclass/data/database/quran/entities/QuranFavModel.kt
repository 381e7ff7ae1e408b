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
) {
    // The names the line-by-line juz list and the favourites queries fill a row under.
    var index: Int
        get() = surJuzNumber
        set(value) { surJuzNumber = value }
    var verses: Int
        get() = surJuzVerses
        set(value) { surJuzVerses = value }
    var mode: Int
        get() = quranType
        set(value) { quranType = value }
    var startIndex: Int
        get() = surJuzStartIndex
        set(value) { surJuzStartIndex = value }
    var endIndex: Int
        get() = surJuzEndIndex
        set(value) { surJuzEndIndex = value }

    fun setNameArabic(name: String) {
        surJuzNameArab = name
    }

    fun setNameEnglish(name: String) {
        surJuzNameEng = name
    }

    fun setSurJuzNameEng(name: String) {
        surJuzNameEng = name
    }

    fun setSurJuzNameArab(name: String) {
        surJuzNameArab = name
    }
}
