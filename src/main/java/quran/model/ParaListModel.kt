/*
 * Describes one juz row: names, start page, verse count, icon, index range, and favourite, loading
 * and playing flags. Only the constructor properties count in equals, copy and toString.
 */
package quran.model

data class ParaListModel(
    val paraNameArabic: String,
    val paraNameEnglish: String,
    val paraStartPage:Int,
    val paraVerses:Int,
    var isJuzFavorite:Boolean = false,
    val isProgressBarShow:Boolean = false,
    val isParaPlaying:Boolean = false,
    val paraIcon:Int,
    var paraStartIndex:Int = 0,
    var paraEndIndex:Int = 0,
)
{
    // Names the juz rows of ItemAdapter read
    @JvmField
    val isLoading = isProgressBarShow
    /**
     * Taken from isParaPlaying when the object is built; copy() with a new flag builds it again.
     */
    @JvmField
    val isChecked = isParaPlaying
    @JvmField
    val iconRes = paraIcon
}
