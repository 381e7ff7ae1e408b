/*
 * Holds the audio player screen's navigation arguments as an immutable value and rebuilds it from
 * a Bundle. fromBundle reads each argument under its own key and falls back to a fixed default
 * when that key is absent, so a caller may pass any subset of the arguments.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every field is non-null, so an absent string argument becomes an empty string rather than null.
 */
data class AudioQuranPlayerFragmentArgs(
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
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioQuranPlayerFragmentArgs {
            // Set before any read so that values unparceled from the bundle are resolved with the
            // app's class loader.
            bundle.classLoader = AudioQuranPlayerFragmentArgs::class.java.classLoader
            return AudioQuranPlayerFragmentArgs(
                paraName = if (bundle.containsKey("paraName")) {
                    bundle.getString("paraName") ?: throw IllegalArgumentException("Argument \"paraName\" is marked as non-null but was passed a null value.")
                } else "",
                paraNameEng = if (bundle.containsKey("paraNameEng")) {
                    bundle.getString("paraNameEng") ?: throw IllegalArgumentException("Argument \"paraNameEng\" is marked as non-null but was passed a null value.")
                } else "",
                paraNumber = if (bundle.containsKey("paraNumber")) bundle.getInt("paraNumber") else -1,
                suraNameArab = if (bundle.containsKey("suraNameArab")) {
                    bundle.getString("suraNameArab") ?: throw IllegalArgumentException("Argument \"suraNameArab\" is marked as non-null but was passed a null value.")
                } else "",
                suraNameEng = if (bundle.containsKey("suraNameEng")) {
                    bundle.getString("suraNameEng") ?: throw IllegalArgumentException("Argument \"suraNameEng\" is marked as non-null but was passed a null value.")
                } else "",
                suraNumber = if (bundle.containsKey("suraNumber")) bundle.getInt("suraNumber") else -1,
                suraVerses = if (bundle.containsKey("suraVerses")) bundle.getInt("suraVerses") else 0,
                startPage = if (bundle.containsKey("startPage")) bundle.getInt("startPage") else 0,
                fromSura = if (bundle.containsKey("fromSura")) bundle.getBoolean("fromSura") else false,
                fromlastSeen = if (bundle.containsKey("fromlastSeen")) bundle.getBoolean("fromlastSeen") else false,
                fromBookmark = if (bundle.containsKey("fromBookmark")) bundle.getBoolean("fromBookmark") else false,
                seenScrollPos = if (bundle.containsKey("seenScrollPos")) bundle.getInt("seenScrollPos") else 0,
                surJuzStartIndex = if (bundle.containsKey("surJuzStartIndex")) bundle.getInt("surJuzStartIndex") else 0,
                surJuzEndIndex = if (bundle.containsKey("surJuzEndIndex")) bundle.getInt("surJuzEndIndex") else 0,
                audioStartIndex = if (bundle.containsKey("audioStartIndex")) bundle.getInt("audioStartIndex") else 0,
                isSurJuzFavorite = if (bundle.containsKey("isSurJuzFavorite")) bundle.getBoolean("isSurJuzFavorite") else false
            )
        }
    }
}
