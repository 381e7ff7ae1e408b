package quraninfo

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import repository.QuranRepository

/**
 * The 30 juz: their names and the suras each one covers.
 */
class JuzManagerHolder {
    private val paraList by lazy { QuranRepository().getParaList() }

    fun getJuzNames(): List<String> = paraList.map { it.paraNameEnglish }

    /**
     * One-based sura numbers of each juz, from the aya index ranges of the suras and juz: a sura
     * belongs to every juz its ayas reach. Empty until all 114 suras are given.
     */
    fun juzSuraNumbers(suras: List<QuranSuraModel>): List<List<Int>> {
        if (suras.size != 114) return emptyList()
        return paraList.map { para ->
            suras.filter { it.suraStartIndex < para.paraEndIndex && it.suraEndIndex > para.paraStartIndex }
                .map { it.suraNumber }
        }
    }
}
