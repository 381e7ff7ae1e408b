package app.audio

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The 15-line reader's arguments for opening a saved place (a bookmark); the last value is the
 * mask of defaulted arguments, not needed once every argument is given.
 */
object AudioRequestBuilder {
    @JvmStatic
    fun build(
        paraName: String?, paraNameEng: String?, paraNumber: Int,
        suraNameArab: String?, suraNameEng: String?, suraNumber: Int, suraVerses: Int, startPage: Int,
        fromSura: Boolean, fromlastSeen: Boolean, fromAudioLastSeen: Boolean, fromBookmark: Boolean,
        seenScrollPos: Int, audioStartIndex: Int, mask: Int
    ): Bundle = bundleOf(
        "paraName" to (paraName ?: ""), "paraNameEng" to (paraNameEng ?: ""), "paraNumber" to paraNumber,
        "suraNameArab" to (suraNameArab ?: ""), "suraNameEng" to (suraNameEng ?: ""), "suraNumber" to suraNumber,
        "suraVerses" to suraVerses, "startPage" to startPage, "fromSura" to fromSura,
        "fromlastSeen" to fromlastSeen, "fromAudioLastSeen" to fromAudioLastSeen, "fromBookmark" to fromBookmark,
        "seenScrollPos" to seenScrollPos, "audioStartIndex" to audioStartIndex
    )

    // Today's Gregorian and adjusted Hijri date lines.
    @JvmStatic
    fun buildTitle(): String = dates.gregorianDateText()

    @JvmStatic
    fun buildSubtitle(adjustment: Int): String = dates.hijriDateText(adjustment)
}
