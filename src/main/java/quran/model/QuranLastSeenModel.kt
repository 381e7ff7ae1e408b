package quran.model

/**
 * suraNameEnglish is the only nullable field. The index fields default to 0 when omitted.
 */
data class QuranLastSeenModel(
    val startPage:Int,
    val suraNameArabic:String,
    val suraNameEnglish:String?,
    val paraNumber:Int,
    val suraNumber:Int,
    val lastSeenPos:Int,
    val surJuzStartIndex:Int = 0,
    val surJuzEndIndex:Int = 0,
    val surJuzVerses:Int,
    val audioStartIndex:Int = 0,
)
