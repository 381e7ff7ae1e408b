package quran.model

import com.easy.quranapp.onetooneclass.R

/**
 * paraSuraIcon defaults to an Android drawable resource id. The mutable flag, icon and index
 * fields all take part in equals/hashCode, so changing them changes equality.
 */
data class QuranFavItemModel(
    val favSurJuzNumber:Int,
    val favSurJuzNameArabic:String,
    val favSurJuzNameEnglish:String,
    val favSurJuzVerses:Int,
    val favSurJuzStartPage:Int,
    val fromSura:Boolean,
    val isSurJuzTitleVisible:Boolean,
    val isProgressBarShow:Boolean = false,
    var isFavPlaying:Boolean = false,
    var paraSuraIcon:Int = R.drawable.quran_juz_icon,
    var surJuzStartIndex:Int = 0,
    var surJuzEndIndex:Int = 0,
)
