package app.navigation

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ActionLineByLineQuranFragmentToLineByLineDisplayFragment

/**
 * Builds the directions to the line-by-line reader; null names become "", and the last value (the
 * mask of defaulted arguments) is not needed once every argument is given.
 */
object ParagraphFactory {
    @JvmStatic
    fun create(
        paraName: String?, paraNameEng: String?, paraNumber: Int,
        suraNameArab: String?, suraNameEng: String?, suraNumber: Int, suraVerses: Int, startPage: Int,
        fromSura: Boolean, fromlastSeen: Boolean, fromAudioLastSeen: Boolean, fromBookmark: Boolean,
        seenScrollPos: Int, audioStartIndex: Int, surJuzStartIndex: Int, surJuzEndIndex: Int,
        mask: Int
    ) = ActionLineByLineQuranFragmentToLineByLineDisplayFragment(
        paraName ?: "", paraNameEng ?: "", paraNumber, suraNameArab ?: "", suraNameEng ?: "",
        suraNumber, suraVerses, startPage, fromSura, fromlastSeen, false, fromAudioLastSeen,
        fromBookmark, seenScrollPos, audioStartIndex, surJuzStartIndex, surJuzEndIndex
    )
}
