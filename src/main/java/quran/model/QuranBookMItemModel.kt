package quran.model

/**
 * Destructuring follows the eleven constructor parameters in order, so reordering them silently
 * changes what each component returns.
 */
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
)
