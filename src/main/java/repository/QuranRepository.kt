package repository

import com.easy.quranapp.onetooneclass.R
import quran.model.ParaDataModel

/**
 * The 30 juz (para): names, first 15-line page and their aya range in qurandata, as zero-based
 * start and exclusive end indexes.
 */
class QuranRepository {

    private val paraNamesArabic = listOf(
        "الم", "سيقول", "تلك الرسل", "لن تنالوا", "والمحصنات", "لا يحب الله", "وإذا سمعوا",
        "ولو أننا", "قال الملأ", "واعلموا", "يعتذرون", "وما من دابة", "وما أبرئ", "ربما",
        "سبحان الذي", "قال ألم", "اقترب", "قد أفلح", "وقال الذين", "أمن خلق", "اتل ما أوحي",
        "ومن يقنت", "وما لي", "فمن أظلم", "إليه يرد", "حم", "قال فما خطبكم", "قد سمع الله",
        "تبارك الذي", "عم"
    )
    private val paraNamesEnglish = listOf(
        "Alif Lam Meem", "Sayaqool", "Tilkal Rusul", "Lan Tana Loo", "Wal Mohsanat",
        "La Yuhibbullah", "Wa Iza Samiu", "Wa Lau Annana", "Qalal Malao", "Wa A'lamu",
        "Yatazeroon", "Wa Mamin Da'abat", "Wa Ma Ubrioo", "Rubama", "Subhanallazi", "Qal Alam",
        "Iqtaraba", "Qadd Aflaha", "Wa Qalallazina", "Amman Khalaq", "Utlu Ma Oohi",
        "Wa Manyaqnut", "Wa Mali", "Faman Azlam", "Elahe Yuruddo", "Ha'a Meem",
        "Qala Fama Khatbukum", "Qadd Sami Allah", "Tabarakallazi", "Amma Yatasa'aloon"
    )
    private val paraStartIndexes = intArrayOf(
        0, 148, 259, 385, 516, 640, 750, 899, 1041, 1200, 1327, 1478, 1648, 1802, 2029, 2214, 2483,
        2673, 2875, 3214, 3385, 3563, 3732, 4089, 4264, 4510, 4705, 5104, 5241, 5672, 6236
    )
    private val paraStartPages = intArrayOf(
        0, 20, 40, 61, 81, 101, 121, 143, 163, 183, 203, 224, 244, 264, 284, 305, 326, 345, 366, 386,
        406, 426, 447, 468, 487, 508, 529, 549, 570, 591
    )

    fun getParaList(): ArrayList<ParaDataModel> {
        val list = ArrayList<ParaDataModel>(30)
        for (i in 0 until 30) {
            list.add(
                ParaDataModel(
                    paraNumber = i + 1,
                    paraNameArabic = paraNamesArabic[i],
                    paraNameEnglish = paraNamesEnglish[i],
                    paraStartPage = paraStartPages[i],
                    paraVersesCount = paraStartIndexes[i + 1] - paraStartIndexes[i],
                    paraIcon = R.drawable.quran_juz_icon,
                    paraStartIndex = paraStartIndexes[i],
                    paraEndIndex = paraStartIndexes[i + 1]
                )
            )
        }
        return list
    }
}
