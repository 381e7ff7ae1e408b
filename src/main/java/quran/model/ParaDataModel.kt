/*
 * Immutable record of one juz: names, start page, verse count, icon and index range.
 */
package quran.model

data class ParaDataModel(
    val paraNumber: Int,
    val paraNameArabic:String,
    val paraNameEnglish:String,
    val paraStartPage:Int,
    val paraVersesCount:Int,
    val paraIcon:Int,
    val paraStartIndex:Int,
    val paraEndIndex:Int
)
