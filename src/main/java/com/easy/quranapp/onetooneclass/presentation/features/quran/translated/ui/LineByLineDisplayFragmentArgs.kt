/*
 * Rebuilds the reader screen's navigation arguments from a Bundle, in the style of a Navigation
 * NavArgs class. Each key is optional: a missing key takes a default, while a String key that is
 * present but null throws IllegalArgumentException. Keys are read by their exact names, so
 * whatever fills the Bundle must use the same spelling, such as fromlastSeen.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * fromBundle passes values to this constructor by position, so reordering these fields needs the
 * same change there.
 */
data class LineByLineDisplayFragmentArgs(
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
    val surJuzEndIndex: Int
) : NavArgs {

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): LineByLineDisplayFragmentArgs {
            // The class loader is set on the Bundle before any read, so its values unpack with
            // this class's loader.
            bundle.classLoader = LineByLineDisplayFragmentArgs::class.java.classLoader
            val hasParaName = bundle.containsKey("paraName")
            val paraName: String
            // A missing key yields an empty string; only a key present with a null value is
            // rejected.
            paraName = if (hasParaName) {
                val value = bundle.getString("paraName")
                if (value == null) {
                    throw IllegalArgumentException("Argument \"paraName\" is marked as non-null but was passed a null value.")
                }

                value
            } else {
                ""
            }

            val paraNameEng: String
            paraNameEng = if (bundle.containsKey("paraNameEng")) {
                val value = bundle.getString("paraNameEng")
                if (value == null) {
                    throw IllegalArgumentException("Argument \"paraNameEng\" is marked as non-null but was passed a null value.")
                }

                value
            } else {
                ""
            }

            // Number defaults differ: paraNumber and suraNumber fall back to -1, while the other
            // Int arguments fall back to 0 and every Boolean to false. Example: a Bundle holding
            // only suraNumber = 2 gives paraNumber -1, suraVerses 0 and fromSura false.
            val paraNumber = if (bundle.containsKey("paraNumber")) bundle.getInt("paraNumber") else -1
            val suraNameArab: String
            suraNameArab = if (bundle.containsKey("suraNameArab")) {
                val value = bundle.getString("suraNameArab")
                if (value == null) {
                    throw IllegalArgumentException("Argument \"suraNameArab\" is marked as non-null but was passed a null value.")
                }

                value
            } else {
                ""
            }

            val suraNameEng: String
            suraNameEng = if (bundle.containsKey("suraNameEng")) {
                val value = bundle.getString("suraNameEng")
                if (value == null) {
                    throw IllegalArgumentException("Argument \"suraNameEng\" is marked as non-null but was passed a null value.")
                }

                value
            } else {
                ""
            }

            // A key that holds another type still passes containsKey, and Bundle.getInt then
            // returns 0 rather than the -1 default.
            val suraNumber = if (bundle.containsKey("suraNumber")) bundle.getInt("suraNumber") else -1
            val suraVerses = if (bundle.containsKey("suraVerses")) bundle.getInt("suraVerses") else 0
            val startPage = if (bundle.containsKey("startPage")) bundle.getInt("startPage") else 0
            val fromSura = if (bundle.containsKey("fromSura")) bundle.getBoolean("fromSura") else false
            val fromlastSeen = if (bundle.containsKey("fromlastSeen")) bundle.getBoolean("fromlastSeen") else false
            val fromMainLastSeen = if (bundle.containsKey("fromMainLastSeen")) bundle.getBoolean("fromMainLastSeen") else false
            val fromAudioLastSeen = if (bundle.containsKey("fromAudioLastSeen")) bundle.getBoolean("fromAudioLastSeen") else false
            val fromBookmark = if (bundle.containsKey("fromBookmark")) bundle.getBoolean("fromBookmark") else false
            val seenScrollPos = if (bundle.containsKey("seenScrollPos")) bundle.getInt("seenScrollPos") else 0
            val audioStartIndex = if (bundle.containsKey("audioStartIndex")) bundle.getInt("audioStartIndex") else 0
            val surJuzStartIndex = if (bundle.containsKey("surJuzStartIndex")) bundle.getInt("surJuzStartIndex") else 0
            // surJuzEndIndex is read inline as the last argument and defaults to 0, like the other
            // indexes.
            return LineByLineDisplayFragmentArgs(paraName, paraNameEng, paraNumber, suraNameArab, suraNameEng, suraNumber, suraVerses, startPage, fromSura, fromlastSeen, fromMainLastSeen, fromAudioLastSeen, fromBookmark, seenScrollPos, audioStartIndex, surJuzStartIndex, if (bundle.containsKey("surJuzEndIndex")) bundle.getInt("surJuzEndIndex") else 0)
        }
    }
}
