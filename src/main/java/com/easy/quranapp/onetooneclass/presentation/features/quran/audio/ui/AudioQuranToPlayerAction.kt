/*
 * Describes navigation from the audio Quran screen to the player screen. The navigation library
 * reads actionId for the graph action and arguments for the values handed to the destination. The
 * secondary constructor turns null names into empty strings and fixes the bookmark fields, so
 * callers that know only a juz row can still build a direction.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

/**
 * As a data class, two directions with equal fields compare equal and can be copied with single
 * fields changed.
 */
data class AudioQuranToPlayerAction(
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
    val fromBookmark: Boolean,
    val seenScrollPos: Int,
    val surJuzStartIndex: Int,
    val surJuzEndIndex: Int,
    val audioStartIndex: Int,
    val isSurJuzFavorite: Boolean
) : NavDirections {

    // The argument order the juz rows pass: no bookmark and no scroll position; mask is unused.
    constructor(
        paraName: String?, paraNameEng: String?, paraNumber: Int, suraNameArab: String?, suraNameEng: String?,
        suraNumber: Int, suraVerses: Int, startPage: Int, fromSura: Boolean, fromlastSeen: Boolean,
        surJuzStartIndex: Int, surJuzEndIndex: Int, audioStartIndex: Int, isSurJuzFavorite: Boolean, mask: Int
    ) : this(
        paraName ?: "", paraNameEng ?: "", paraNumber, suraNameArab ?: "", suraNameEng ?: "", suraNumber, suraVerses,
        startPage, fromSura, fromlastSeen, false, 0, surJuzStartIndex, surJuzEndIndex, audioStartIndex,
        isSurJuzFavorite
    )

    /**
     * Navigating with this direction fails unless this action id exists in the navigation graph
     * from the current destination.
     */
    override val actionId: Int get() = R.id.action_audioQuranFragment_to_audioQuranPlayerFragment

    /**
     * A new Bundle is built on every read, and the properties are all vals, so repeated reads give
     * equal contents.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The key strings are what the player screen reads back, so renaming a property here
            // without changing its key keeps the contract, while changing a key breaks it.
            putString("paraName", paraName)
            putString("paraNameEng", paraNameEng)
            putInt("paraNumber", paraNumber)
            putString("suraNameArab", suraNameArab)
            putString("suraNameEng", suraNameEng)
            putInt("suraNumber", suraNumber)
            putInt("suraVerses", suraVerses)
            putInt("startPage", startPage)
            putBoolean("fromSura", fromSura)
            putBoolean("fromlastSeen", fromlastSeen)
            // These are false and 0 whenever the secondary constructor built the direction.
            putBoolean("fromBookmark", fromBookmark)
            putInt("seenScrollPos", seenScrollPos)
            putInt("surJuzStartIndex", surJuzStartIndex)
            putInt("surJuzEndIndex", surJuzEndIndex)
            putInt("audioStartIndex", audioStartIndex)
            putBoolean("isSurJuzFavorite", isSurJuzFavorite)
        }

    /**
     * The label printed differs from the class name, so log searches should use this string.
     */
    override fun toString(): String =
        "ActionAudioQuranFragmentToAudioQuranPlayerFragment(paraName=$paraName, paraNameEng=$paraNameEng" +
            ", paraNumber=$paraNumber, suraNameArab=$suraNameArab, suraNameEng=$suraNameEng, suraNumber=$suraNumber" +
            ", suraVerses=$suraVerses, startPage=$startPage, fromSura=$fromSura, fromlastSeen=$fromlastSeen" +
            ", fromBookmark=$fromBookmark, seenScrollPos=$seenScrollPos, surJuzStartIndex=$surJuzStartIndex" +
            ", surJuzEndIndex=$surJuzEndIndex, audioStartIndex=$audioStartIndex, isSurJuzFavorite=$isSurJuzFavorite)"
}
