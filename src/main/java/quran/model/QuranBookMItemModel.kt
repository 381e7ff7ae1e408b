/*
 * Holds one bookmark: aya, sura, text, start page, list position, sura or juz names and index
 * range, and an Arabic script format.
 */
package quran.model

data class QuranBookMItemModel(
    val ayaNumber:Int,
    val suraNumber:Int,
    val ayaText:String,
    val startPage:Int,
    val listYPos:Int,
    val fromSura:Boolean,
    val surJuzStartIndex:Int,
    val surJuzEndIndex:Int,
    val surJuzNameEng:String,
    val surJuzNameArab:String,
    val quranArabicFormat:Int
) {
    // The names the bookmark rows and their buttons read.
    val id get() = ayaNumber
    val isSura get() = fromSura
    val number get() = suraNumber
    val title get() = surJuzNameEng
    val name get() = surJuzNameArab
    val translatedName get() = surJuzNameEng
    val scriptType get() = quranArabicFormat
    val ayahText get() = ayaText
    val verseNumber get() = startPage
    val pageNumber get() = listYPos
    val startIndex get() = surJuzStartIndex
    val endIndex get() = surJuzEndIndex
}
