/*
 * Records where reading last stopped: page, sura names and number, juz, position, index range,
 * verse count and audio start, all as Java fields.
 */
package quran.model

data class QuranLastSeenModel(
    @JvmField
    val startPage:Int,
    @JvmField
    val suraNameArabic:String,
    @JvmField
    val suraNameEnglish:String?,
    @JvmField
    val paraNumber:Int,
    @JvmField
    val suraNumber:Int,
    @JvmField
    val lastSeenPos:Int,
    @JvmField
    val surJuzStartIndex:Int = 0,
    @JvmField
    val surJuzEndIndex:Int = 0,
    @JvmField
    val surJuzVerses:Int,
    @JvmField
    val audioStartIndex:Int = 0,
)
