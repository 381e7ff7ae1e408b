/*
 * Carries the arguments for one navigation action. The navigation component reads actionId to
 * choose the destination and reads arguments to get the Bundle that the destination receives. Each
 * value is stored under a key spelled exactly like its property, with the matching String, Int or
 * Boolean type. Because this is a data class, two instances holding equal values compare equal.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

data class ActionLineByLineQuranFragmentToLineByLineDisplayFragment(
    val paraName: String,
    val paraNameEng: String,
    val paraNumber: Int,
    val suraNameArab: String,
    val suraNameEng: String,
    val suraNumber: Int,
    val suraVerses: Int,
    val startPage: Int,
    val fromSura: Boolean,
    val fromlastSeen: Boolean,
    val fromMainLastSeen: Boolean,
    val fromAudioLastSeen: Boolean,
    val fromBookmark: Boolean,
    val seenScrollPos: Int,
    val audioStartIndex: Int,
    val surJuzStartIndex: Int,
    val surJuzEndIndex: Int,
) : NavDirections {
    /**
     * Resolves to the generated resource id of the action, so the navigation graph must declare an
     * action with this id.
     */
    override val actionId: Int
        get() = R.id.actionLineByLineQuranFragmentToLineByLineDisplayFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read, so changing one returned bundle does not
            // affect later reads.
            val bundle =
            	Bundle()
            bundle.putString("paraName", this.paraName)
            bundle.putString("paraNameEng", this.paraNameEng)
            bundle.putInt("paraNumber", this.paraNumber)
            bundle.putString("suraNameArab", this.suraNameArab)
            bundle.putString("suraNameEng", this.suraNameEng)
            bundle.putInt("suraNumber", this.suraNumber)
            bundle.putInt("suraVerses", this.suraVerses)
            bundle.putInt("startPage", this.startPage)
            bundle.putBoolean("fromSura", this.fromSura)
            // The key is lower-case "fromlastSeen", unlike "fromMainLastSeen", so the receiver
            // must read this exact spelling.
            bundle.putBoolean("fromlastSeen", this.fromlastSeen)
            bundle.putBoolean("fromMainLastSeen", this.fromMainLastSeen)
            bundle.putBoolean("fromAudioLastSeen", this.fromAudioLastSeen)
            bundle.putBoolean("fromBookmark", this.fromBookmark)
            bundle.putInt("seenScrollPos", this.seenScrollPos)
            bundle.putInt("audioStartIndex", this.audioStartIndex)
            bundle.putInt("surJuzStartIndex", this.surJuzStartIndex)
            bundle.putInt("surJuzEndIndex", this.surJuzEndIndex)
            return bundle
        }
}
