package navargs

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenlineDisplayArgs

/**
 * The 15-line reader opened at a last-read place from its lists; the last value is the mask of
 * defaulted arguments, not needed once every argument is given.
 */
object AudioRequestBuilder {
    @JvmStatic
    fun build(
        paraName: String?, paraNameEng: String?, paraNumber: Int,
        suraNameArab: String?, suraNameEng: String?, suraNumber: Int, suraVerses: Int, startPage: Int,
        fromSura: Boolean, fromlastSeen: Boolean, fromAudioLastSeen: Boolean, fromBookmark: Boolean,
        seenScrollPos: Int, audioStartIndex: Int, mask: Int
    ) = FifteenlineDisplayArgs(
        paraName ?: "", paraNameEng ?: "", paraNumber, suraNameArab ?: "", suraNameEng ?: "", suraNumber,
        suraVerses, startPage, fromSura, fromlastSeen, false, fromAudioLastSeen, fromBookmark, seenScrollPos,
        audioStartIndex, 0, 0
    )
}
