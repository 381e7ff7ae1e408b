/*
 * Maps a page of the page-image pack to an approximate sura name and juz number, and lists the
 * pack's page file names in both orders. getSurahForPage spreads the 6236 ayas evenly over the 548
 * text pages. It then finds the last sura and the last juz whose start index in QuranRepository is
 * at or before that aya.
 */
package app.quran

import repository.QuranRepository

/**
 * Sura and juz of a 16-line mushaf page (pages 2 to 549 hold the text), placed in proportion to
 * the 6236 ayas.
 */
class QuranPages {

    private val suraNames = (
        "Al-Fatihah|Al-Baqarah|Ali 'Imran|An-Nisa|Al-Ma'idah|Al-An'am|Al-A'raf|Al-Anfal|At-Tawbah|Y" +
        "unus|Hud|Yusuf|Ar-Ra'd|Ibrahim|Al-Hijr|An-Nahl|Al-Isra|Al-Kahf|Maryam|Taha|Al-Anbya|Al-Haj" +
        "j|Al-Mu'minun|An-Nur|Al-Furqan|Ash-Shu'ara|An-Naml|Al-Qasas|Al-'Ankabut|Ar-Rum|Luqman|As-S" +
        "ajdah|Al-Ahzab|Saba|Fatir|Ya-Sin|As-Saffat|Sad|Az-Zumar|Ghafir|Fussilat|Ash-Shuraa|Az-Zukh" +
        "ruf|Ad-Dukhan|Al-Jathiyah|Al-Ahqaf|Muhammad|Al-Fath|Al-Hujurat|Qaf|Adh-Dhariyat|At-Tur|An-" +
        "Najm|Al-Qamar|Ar-Rahman|Al-Waqi'ah|Al-Hadid|Al-Mujadila|Al-Hashr|Al-Mumtahanah|As-Saf|Al-J" +
        "umu'ah|Al-Munafiqun|At-Taghabun|At-Talaq|At-Tahrim|Al-Mulk|Al-Qalam|Al-Haqqah|Al-Ma'arij|N" +
        "uh|Al-Jinn|Al-Muzzammil|Al-Muddaththir|Al-Qiyamah|Al-Insan|Al-Mursalat|An-Naba|An-Nazi'at|" +
        "'Abasa|At-Takwir|Al-Infitar|Al-Mutaffifin|Al-Inshiqaq|Al-Buruj|At-Tariq|Al-A'la|Al-Ghashiy" +
        "ah|Al-Fajr|Al-Balad|Ash-Shams|Al-Layl|Ad-Duhaa|Ash-Sharh|At-Tin|Al-'Alaq|Al-Qadr|Al-Bayyin" +
        "ah|Az-Zalzalah|Al-'Adiyat|Al-Qari'ah|At-Takathur|Al-'Asr|Al-Humazah|Al-Fil|Quraysh|Al-Ma'u" +
        "n|Al-Kawthar|Al-Kafirun|An-Nasr|Al-Masad|Al-Ikhlas|Al-Falaq|An-Nas"
    ).split("|")

    // Image file names of pages 2 to 549 in the page pack, in reading order and reversed.
    val pageFilesAscending: List<String> = (2..549).map { "$it.webp" }
    val pageFilesDescending: List<String> = pageFilesAscending.reversed()

    fun getSurahForPage(page: Int): Pair<String, Int> {
        // Pages outside 2..549 are clamped, and multiplying before dividing keeps precision: page
        // 100 gives 98 * 6236 / 548 = 1115, and page 549 gives 6224.
        val ayaIndex = (page - 2).coerceIn(0, 547) * 6236 / 548
        val sura = QuranRepository.suraStartIndexes.indexOfLast { it <= ayaIndex }
        // indexOfLast is zero-based, so one is added to get the juz number, while sura stays a
        // zero-based index into suraNames.
        val juz = QuranRepository.paraStartIndexes.indexOfLast { it <= ayaIndex } + 1
        return Pair(suraNames[sura], juz)
    }
}
