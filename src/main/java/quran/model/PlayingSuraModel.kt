/*
 * Pairs a sura or juz number with its QuranPlayingEnums audio state and a fromSura flag.
 */
package quran.model

import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums

data class PlayingSuraModel(
    val suraParaNumber:Int,
    @JvmField
    val audioState: QuranPlayingEnums,
    val fromSura:Boolean
)
