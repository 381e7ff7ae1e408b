/*
 * Describes one favourite sura or juz row: names, verse count, start page, title and playing
 * flags, icon and index range, with the icon defaulting to the juz drawable.
 */
package quran.model

import com.easy.quranapp.onetooneclass.R

data class QuranFavItemModel(
    @JvmField
    val favSurJuzNumber:Int,
    val favSurJuzNameArabic:String,
    @JvmField
    val favSurJuzNameEnglish:String,
    @JvmField
    val favSurJuzVerses:Int,
    val favSurJuzStartPage:Int,
    @JvmField
    val fromSura:Boolean,
    @JvmField
    val isSurJuzTitleVisible:Boolean,
    val isProgressBarShow:Boolean = false,
    var isFavPlaying:Boolean = false,
    @JvmField
    var paraSuraIcon:Int = R.drawable.quran_juz_icon,
    var surJuzStartIndex:Int = 0,
    var surJuzEndIndex:Int = 0,
)
{
    // Names the favourite rows of ItemAdapter read
    @JvmField
    val isLoading = isProgressBarShow
    /**
     * Like isLoading, each alias is a stored copy made at construction, kept out of equals and
     * copy.
     */
    @JvmField
    val showFootnote = isSurJuzTitleVisible
    @JvmField
    val useAltFootnote = fromSura
    @JvmField
    val index = favSurJuzNumber
}
