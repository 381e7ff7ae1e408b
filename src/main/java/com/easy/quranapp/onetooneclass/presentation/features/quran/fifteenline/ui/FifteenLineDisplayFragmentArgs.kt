/*
 * Carries the navigation arguments for the fifteen-line display screen and rebuilds them from a
 * Bundle. fromBundle reads each key only if it is present, so an absent key falls back to the same
 * default as the constructor. A String key that is present with a null value throws
 * IllegalArgumentException. The getters below give the fragment's names for some fields, and a few
 * combine flags, such as isLastSeen from two sources.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The defaults are -1 for no para or sura number, 0 for counts and indices, false for every flag,
 * and empty strings for names.
 */
data class FifteenLineDisplayFragmentArgs(
    val paraName: String = "",
    val paraNameEng: String = "",
    val paraNumber: Int = -1,
    val suraNameArab: String = "",
    val suraNameEng: String = "",
    val suraNumber: Int = -1,
    val suraVerses: Int = 0,
    val startPage: Int = 0,
    val fromSura: Boolean = false,
    val fromlastSeen: Boolean = false,
    val fromMainLastSeen: Boolean = false,
    val fromAudioLastSeen: Boolean = false,
    val fromBookmark: Boolean = false,
    val seenScrollPos: Int = 0,
    val audioStartIndex: Int = 0,
    val surJuzStartIndex: Int = 0,
    val surJuzEndIndex: Int = 0
) : NavArgs {

    // The names FifteenLineDisplayFragment reads the arguments under. startPage is the zero-based
    // page (list position) to open at, as sura_names and the juz table store it.
    val paraSecondName get() = paraNameEng
    val suraName get() = suraNameArab
    val suraSecondName get() = suraNameEng
    val ayahCount get() = suraVerses
    val position get() = startPage
    val isSura get() = fromSura
    /**
     * This is true if either flag is set: a bundle with only fromMainLastSeen=true makes
     * isLastSeen and stopAudioOnPause both true.
     */
    val isLastSeen get() = fromlastSeen || fromMainLastSeen
    val stopAudioOnPause get() = fromMainLastSeen
    /**
     * This reads fromBookmark under a different name and does not inspect seenScrollPos.
     */
    val hasTargetPosition get() = fromBookmark
    /**
     * This is 0 when seenScrollPos was not passed.
     */
    val targetAyahNumber get() = seenScrollPos
    /**
     * This is 0 when audioStartIndex was not passed.
     */
    val audioPosition get() = audioStartIndex
    /**
     * It stays separate from isLastSeen, because fromAudioLastSeen does not feed that flag.
     */
    val isAudioLastSeen get() = fromAudioLastSeen

    companion object {
        /**
         * The method is static on the JVM so Java code can call
         * FifteenLineDisplayFragmentArgs.fromBundle directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader =
                com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragmentArgs::class.java.classLoader
            val paraName: String
            if (bundle.containsKey("paraName")) {
                // containsKey is true even for a key mapped to null, so a null paraName throws
                // rather than falling back to empty.
                paraName = bundle.getString("paraName") ?: throw IllegalArgumentException(
                    "Argument \"paraName\" is marked as non-null but was passed a null value."
                )
            } else {
                paraName = ""
            }

            val paraNameEng: String
            if (bundle.containsKey("paraNameEng")) {
                // The same null rule applies to paraNameEng, suraNameArab and suraNameEng.
                paraNameEng = bundle.getString("paraNameEng") ?: throw IllegalArgumentException(
                    "Argument \"paraNameEng\" is marked as non-null but was passed a null value."
                )
            } else {
                paraNameEng = ""
            }

            val paraNumber: Int
            if (bundle.containsKey("paraNumber")) {
                // Only presence is checked, so a paraNumber key holding a non-Int value makes
                // getInt return 0, not the -1 default.
                paraNumber = bundle.getInt("paraNumber")
            } else {
                paraNumber = -1
            }

            val suraNameArab: String
            if (bundle.containsKey("suraNameArab")) {
                suraNameArab = bundle.getString("suraNameArab") ?: throw IllegalArgumentException(
                    "Argument \"suraNameArab\" is marked as non-null but was passed a null value."
                )
            } else {
                suraNameArab = ""
            }

            val suraNameEng: String
            if (bundle.containsKey("suraNameEng")) {
                suraNameEng = bundle.getString("suraNameEng") ?: throw IllegalArgumentException(
                    "Argument \"suraNameEng\" is marked as non-null but was passed a null value."
                )
            } else {
                suraNameEng = ""
            }

            val suraNumber: Int
            if (bundle.containsKey("suraNumber")) {
                suraNumber = bundle.getInt("suraNumber")
            } else {
                // -1 keeps the same no-sura meaning as the constructor default.
                suraNumber = -1
            }

            val suraVerses: Int
            if (bundle.containsKey("suraVerses")) {
                suraVerses = bundle.getInt("suraVerses")
            } else {
                suraVerses = 0
            }

            val startPage: Int
            if (bundle.containsKey("startPage")) {
                // A missing startPage opens at position 0, the first page.
                startPage = bundle.getInt("startPage")
            } else {
                startPage = 0
            }

            val fromSura: Boolean
            if (bundle.containsKey("fromSura")) {
                // Boolean flags absent from the bundle stay false.
                fromSura = bundle.getBoolean("fromSura")
            } else {
                fromSura = false
            }

            val fromlastSeen: Boolean
            if (bundle.containsKey("fromlastSeen")) {
                fromlastSeen = bundle.getBoolean("fromlastSeen")
            } else {
                fromlastSeen = false
            }

            val fromMainLastSeen: Boolean
            if (bundle.containsKey("fromMainLastSeen")) {
                fromMainLastSeen = bundle.getBoolean("fromMainLastSeen")
            } else {
                fromMainLastSeen = false
            }

            val fromAudioLastSeen: Boolean
            if (bundle.containsKey("fromAudioLastSeen")) {
                fromAudioLastSeen = bundle.getBoolean("fromAudioLastSeen")
            } else {
                fromAudioLastSeen = false
            }

            val fromBookmark: Boolean
            if (bundle.containsKey("fromBookmark")) {
                fromBookmark = bundle.getBoolean("fromBookmark")
            } else {
                fromBookmark = false
            }

            val seenScrollPos: Int
            if (bundle.containsKey("seenScrollPos")) {
                seenScrollPos = bundle.getInt("seenScrollPos")
            } else {
                seenScrollPos = 0
            }

            val audioStartIndex: Int
            if (bundle.containsKey("audioStartIndex")) {
                audioStartIndex = bundle.getInt("audioStartIndex")
            } else {
                audioStartIndex = 0
            }

            val surJuzStartIndex: Int
            // surJuzStartIndex and surJuzEndIndex have no alias getters and are read only through
            // their own properties.
            if (bundle.containsKey("surJuzStartIndex")) {
                surJuzStartIndex = bundle.getInt("surJuzStartIndex")
            } else {
                surJuzStartIndex = 0
            }

            val surJuzEndIndex: Int
            if (bundle.containsKey("surJuzEndIndex")) {
                surJuzEndIndex = bundle.getInt("surJuzEndIndex")
            } else {
                surJuzEndIndex = 0
            }

            // Arguments are passed by position, so their order must match the primary
            // constructor's parameter order exactly.
            return com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragmentArgs(
                paraName,
                paraNameEng,
                paraNumber,
                suraNameArab,
                suraNameEng,
                suraNumber,
                suraVerses,
                startPage,
                fromSura,
                fromlastSeen,
                fromMainLastSeen,
                fromAudioLastSeen,
                fromBookmark,
                seenScrollPos,
                audioStartIndex,
                surJuzStartIndex,
                surJuzEndIndex
            )
        }
    }
}
