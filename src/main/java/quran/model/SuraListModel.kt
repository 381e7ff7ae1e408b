/*
 * Describes one sura row: number, names, city code, verse count, start page, favourite, loading
 * and playing flags, icon and index range.
 */
package quran.model

data class SuraListModel(
    val suraNumber:Int,
    val suraNameArabic:String,
    val suraNameEnglish:String,
    val suraCity:Int,
    val suraVerses:Int,
    val suraStartPage:Int,
    var isSuraFavorite:Boolean = false,
    val isProgressBarShow:Boolean = false,
    val isSuraPlaying:Boolean = false,
    val suraIcon:Int,
    var suraStartIndex:Int = 0,
    var suraEndIndex:Int = 0
)
