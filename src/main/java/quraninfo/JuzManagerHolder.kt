package quraninfo

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import repository.QuranRepository

/**
 * The 30 juz: their names and the suras each one covers.
 */
class JuzManagerHolder {
    private val paraList by lazy { QuranRepository().getParaList() }

    // The juz entries; the player keeps them as its juz list.
    fun getJuzNames(): List<Any?> = paraList

    // One-based sura numbers of each juz, from the fixed juz table.
    val juzSuraNumbers: List<List<Int>>? get() = QuranRepository().paraSurahs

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

    /**
     * For each juz, the one-based aya number its first sura starts from, e.g. 142 for juz 2.
     */
    fun paraStartVerses(suras: List<QuranSuraModel>): List<Int> {
        if (suras.size != 114) return emptyList()
        return paraList.map { para ->
            val first = suras.first { para.paraStartIndex in it.suraStartIndex until it.suraEndIndex }
            para.paraStartIndex - first.suraStartIndex + 1
        }
    }

    /**
     * For each juz, the zero-based index of its last aya inside its last sura, e.g. 140 for juz 1.
     */
    fun paraEndVerses(suras: List<QuranSuraModel>): List<Int> {
        if (suras.size != 114) return emptyList()
        return paraList.map { para ->
            val last = suras.first { (para.paraEndIndex - 1) in it.suraStartIndex until it.suraEndIndex }
            para.paraEndIndex - 1 - last.suraStartIndex
        }
    }
}
