/*
 * Packs the arguments of a navigation action into a NavDirections object, which the navigation
 * library reads through arguments and actionId. Each read of arguments writes the seventeen
 * constructor values into a fresh Bundle, so the receiving screen must read them back under the
 * same keys and types. equals, hashCode and toString walk the same fields in the same order, so
 * two instances with equal values compare equal and hash alike. A field added to the constructor
 * has to be added to all four members.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.easy.quranapp.onetooneclass.R

class FifteenlineDisplayArgs(
    val paraName: String,
    val paraNameEng: String,
    val paraNumber: Int,
    val suraNameArab: String,
    val suraNameEng: String,
    val suraNumber: Int,
    val suraVerses: Int,
    val startPage: Int,
    val fromSura: Boolean,
    val fromLastSeen: Boolean,
    val fromMainLastSeen: Boolean,
    val fromAudioLastSeen: Boolean,
    val fromBookmark: Boolean,
    val seenScrollPos: Int,
    val audioStartIndex: Int,
    val surJuzStartIndex: Int,
    val surJuzEndIndex: Int
) : NavDirections {

    /**
     * A new Bundle is built on every access, so changes to a returned Bundle do not carry into
     * later reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("paraName", paraName)
            putString("paraNameEng", paraNameEng)
            putInt("paraNumber", paraNumber)
            putString("suraNameArab", suraNameArab)
            putString("suraNameEng", suraNameEng)
            putInt("suraNumber", suraNumber)
            putInt("suraVerses", suraVerses)
            putInt("startPage", startPage)
            putBoolean("fromSura", fromSura)
            // The key is spelled fromlastSeen with a lowercase l, unlike the property. Bundle keys
            // are case-sensitive, so the receiving side must use this exact spelling.
            putBoolean("fromlastSeen", fromLastSeen)
            putBoolean("fromMainLastSeen", fromMainLastSeen)
            putBoolean("fromAudioLastSeen", fromAudioLastSeen)
            putBoolean("fromBookmark", fromBookmark)
            putInt("seenScrollPos", seenScrollPos)
            putInt("audioStartIndex", audioStartIndex)
            putInt("surJuzStartIndex", surJuzStartIndex)
            putInt("surJuzEndIndex", surJuzEndIndex)
        }

    /**
     * Fixed id of the navigation action from the generated resources; it does not depend on any
     * argument value.
     */
    override val actionId: Int
        get() = R.id.action_fifteenline_quran_fragment_to_fifteenline_display_fragment

    /**
     * Folds every field into one Int with the multiply-by-31 scheme, and Int arithmetic wraps on
     * overflow. Booleans add 1231 for true and 1237 for false, the same values
     * java.lang.Boolean.hashCode uses. For example, a running result of 10 followed by fromSura =
     * true gives 10 * 31 + 1231 = 1541.
     */
    override fun hashCode(): Int {
        var result = paraName.hashCode()
        result = (result * 31) + paraNameEng.hashCode()
        result = (result * 31) + paraNumber
        result = (result * 31) + suraNameArab.hashCode()
        result = (result * 31) + suraNameEng.hashCode()
        result = (result * 31) + suraNumber
        result = (result * 31) + suraVerses
        result = (result * 31) + startPage
        result = (result * 31) + if (fromSura) 1231 else 1237
        result = (result * 31) + if (fromLastSeen) 1231 else 1237
        result = (result * 31) + if (fromMainLastSeen) 1231 else 1237
        result = (result * 31) + if (fromAudioLastSeen) 1231 else 1237
        result = (result * 31) + if (fromBookmark) 1231 else 1237
        result = (result * 31) + seenScrollPos
        result = (result * 31) + audioStartIndex
        result = (result * 31) + surJuzStartIndex
        // The last field is added without a further multiply by 31.
        return result + surJuzEndIndex
    }

    /**
     * The label names the navigation action rather than this class, and fromLastSeen is printed
     * under the same spelling the Bundle key uses.
     */
    override fun toString(): String =
        "ActionFifteenlineQuranFragmentToFifteenlineDisplayFragment(" +
            "paraName=$paraName, " +
            "paraNameEng=$paraNameEng, " +
            "paraNumber=$paraNumber, " +
            "suraNameArab=$suraNameArab, " +
            "suraNameEng=$suraNameEng, " +
            "suraNumber=$suraNumber, " +
            "suraVerses=$suraVerses, " +
            "startPage=$startPage, " +
            "fromSura=$fromSura, " +
            "fromlastSeen=$fromLastSeen, " +
            "fromMainLastSeen=$fromMainLastSeen, " +
            "fromAudioLastSeen=$fromAudioLastSeen, " +
            "fromBookmark=$fromBookmark, " +
            "seenScrollPos=$seenScrollPos, " +
            "audioStartIndex=$audioStartIndex, " +
            "surJuzStartIndex=$surJuzStartIndex, " +
            "surJuzEndIndex=$surJuzEndIndex" +
            ")"

    /**
     * Compares the same seventeen fields that hashCode uses, so equal instances always hash alike;
     * an object of any other type is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FifteenlineDisplayArgs) return false

        if (paraName != other.paraName) return false
        if (paraNameEng != other.paraNameEng) return false
        if (paraNumber != other.paraNumber) return false
        if (suraNameArab != other.suraNameArab) return false
        if (suraNameEng != other.suraNameEng) return false
        if (suraNumber != other.suraNumber) return false
        if (suraVerses != other.suraVerses) return false
        if (startPage != other.startPage) return false
        if (fromSura != other.fromSura) return false
        if (fromLastSeen != other.fromLastSeen) return false
        if (fromMainLastSeen != other.fromMainLastSeen) return false
        if (fromAudioLastSeen != other.fromAudioLastSeen) return false
        if (fromBookmark != other.fromBookmark) return false
        if (seenScrollPos != other.seenScrollPos) return false
        if (audioStartIndex != other.audioStartIndex) return false
        if (surJuzStartIndex != other.surJuzStartIndex) return false
        if (surJuzEndIndex != other.surJuzEndIndex) return false
        return true
    }
}
