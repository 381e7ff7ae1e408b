/*
 * Bookmark row whose extra properties read and write the same backing fields, so a value can be
 * filled under either name. lineNumber maps to startPage, scrollOffset to listYPos, bookmarkType
 * to quranType, and lastSeenPara and lastSeenSura to the juz start and end index fields.
 */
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
) {
    // The names the line-by-line rows fill a bookmark under.
    var ayaIndex: Int
        get() = ayaNumber
        set(value) { ayaNumber = value }
    /**
     * Shares storage with startPage: after lineNumber = 7, startPage also reads 7.
     */
    var lineNumber: Int
        get() = startPage
        set(value) { startPage = value }
    var scrollOffset: Int
        get() = listYPos
        set(value) { listYPos = value }
    var isFromSura: Boolean
        get() = fromSura
        set(value) { fromSura = value }
    var bookmarkType: Int
        get() = quranType
        set(value) { quranType = value }
    var lastSeenPara: Int
        get() = surJuzStartIndex
        set(value) { surJuzStartIndex = value }
    var lastSeenSura: Int
        get() = surJuzEndIndex
        set(value) { surJuzEndIndex = value }

    /**
     * Plain method setters for the two title fields, for callers that set them by call.
     */
    fun setArabicTitle(title: String) {
        surJuzNameArab = title
    }

    fun setEnglishTitle(title: String) {
        surJuzNameEng = title
    }
}
