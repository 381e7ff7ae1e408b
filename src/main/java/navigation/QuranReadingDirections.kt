package navigation

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenlineDisplayArgs

/** From the 15-line lists to the reader, opened at a sura or a juz. */
object QuranReadingDirections {
    fun actionToQuranReading(
        paraNameArabic: String = "",
        paraNameEnglish: String = "",
        paraNumber: Int = -1,
        suraNameArabic: String = "",
        suraNameEnglish: String = "",
        suraNumber: Int = -1,
        verses: Int = 0,
        startPage: Int = 0,
        isSura: Boolean = false,
    ) = FifteenlineDisplayArgs(
        paraNameArabic, paraNameEnglish, paraNumber, suraNameArabic, suraNameEnglish, suraNumber, verses,
        startPage, isSura, false, false, false, false, 0, 0, 0, 0
    )
}
