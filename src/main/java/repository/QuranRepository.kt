/*
 * Holds fixed tables for the 30 juz and 114 suras. From them it derives which suras each juz
 * overlaps, and the aya numbers where each juz starts and ends inside its first and last sura.
 * Positions are zero-based indexes into the 6236 ayas, and ranges are half-open, so a juz or sura
 * ends where the next one begins. The derived lists are built once per instance, and getParaList
 * turns the tables into 30 ParaDataModel entries.
 */
package repository

import com.easy.quranapp.onetooneclass.R
import quran.model.ParaDataModel

/**
 * The 30 juz (para): names, first 15-line page and their aya range in qurandata, as zero-based
 * start and exclusive end indexes.
 */
class QuranRepository {

    /**
     * Thirty names per list, indexed by juz number minus one in the same order as
     * paraStartIndexes; getParaList reads both lists at the same index.
     */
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
    /**
     * Start page of each juz as handed to ParaDataModel: 0 for juz 1, 20 for juz 2.
     */
    private val paraStartPages = intArrayOf(
        0, 20, 40, 61, 81, 101, 121, 143, 163, 183, 203, 224, 244, 264, 284, 305, 326, 345, 366, 386,
        406, 426, 447, 468, 487, 508, 529, 549, 570, 591
    )

    // The suras each juz spans, and the first and last aya numbers it holds of its first and last
    // sura.
    val paraSurahs: List<List<Int>> = (0 until 30).map { juz ->
        (1..114).filter { sura ->
            suraStartIndexes[sura - 1] < paraStartIndexes[juz + 1] &&
                suraEndIndex(sura) > paraStartIndexes[juz]
        }
    }
    /**
     * This must stay after paraSurahs, because initializers run top to bottom and this one reads
     * it. Example: juz 2 starts at index 148 inside sura 2, which starts at 7, so its first aya is
     * 148 - 7 + 1 = 142.
     */
    val paraStartAyahs: List<Int> = (0 until 30).map { juz ->
        paraStartIndexes[juz] - suraStartIndexes[paraSurahs[juz].first() - 1] + 1
    }
    /**
     * The exclusive end minus the last sura's start is already the one-based number of the last
     * aya. Example: juz 1 ends before 148, in sura 2 starting at 7, giving 148 - 7 = 141.
     */
    val paraEndAyahs: List<Int> = (0 until 30).map { juz ->
        paraStartIndexes[juz + 1] - suraStartIndexes[paraSurahs[juz].last() - 1]
    }

    /**
     * A sura ends where the next one starts, and sura 114 has no next, so it ends at the total of
     * 6236. Example: sura 1 starts at 0 and ends at 7, holding seven ayas.
     */
    private fun suraEndIndex(sura: Int) = if (sura == 114) 6236 else suraStartIndexes[sura]

    /**
     * Builds a new list on each call. paraEndIndex is the next juz's start, so juz 1 covers
     * indexes 0 until 148 and gets a count of 148.
     */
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

    /**
     * Shared by all instances and readable without one; the instance initializers above depend on
     * both arrays.
     */
    companion object {
        // Zero-based position of each juz's and each sura's first aya among the 6236; the last juz
        // entry is the end.
        val paraStartIndexes = intArrayOf(
            0, 148, 259, 385, 516, 640, 750, 899, 1041, 1200, 1327, 1478, 1648, 1802, 2029, 2214,
            2483, 2673, 2875, 3214, 3385, 3563, 3732, 4089, 4264, 4510, 4705, 5104, 5241, 5672, 6236
        )

        /**
         * 114 entries, with sura n at position n - 1. Example: sura 2 starts at 7 because sura 1
         * holds indexes 0 to 6.
         */
        val suraStartIndexes = intArrayOf(
            0, 7, 293, 493, 669, 789, 954, 1160, 1235, 1364, 1473, 1596, 1707, 1750, 1802, 1901,
            2029, 2140, 2250, 2348, 2483, 2595, 2673, 2791, 2855, 2932, 3159, 3252, 3340, 3409,
            3469, 3503, 3533, 3606, 3660, 3705, 3788, 3970, 4058, 4133, 4218, 4272, 4325, 4414,
            4473, 4510, 4545, 4583, 4612, 4630, 4675, 4735, 4784, 4846, 4901, 4979, 5075, 5104,
            5126, 5150, 5163, 5177, 5188, 5199, 5217, 5229, 5241, 5271, 5323, 5375, 5419, 5447,
            5475, 5495, 5551, 5591, 5622, 5672, 5712, 5758, 5800, 5829, 5848, 5884, 5909, 5931,
            5948, 5967, 5993, 6023, 6043, 6058, 6079, 6090, 6098, 6106, 6125, 6130, 6138, 6146,
            6157, 6168, 6176, 6179, 6188, 6193, 6197, 6204, 6207, 6213, 6216, 6221, 6225, 6230
        )
    }
}
