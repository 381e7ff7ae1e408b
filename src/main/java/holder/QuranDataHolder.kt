package holder

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranRoomDatabase
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import quran.model.ParaDataModel
import quran.model.ParaListModel
import repository.QuranRepository

/**
 * The juz table of the audio juz list: the 30 juz, the suras each spans and the aya numbers it
 * starts and ends at, and the sura names from the Quran database.
 */
class QuranDataHolder {
    private val repository = QuranRepository()
    private var favoriteJuz: Set<Int> = emptySet()

    val juzSuraNumbers: List<List<Int>>? get() = repository.paraSurahs
    val paraSuraNumbers: List<List<Int>>? get() = repository.paraSurahs

    // One-based aya number each juz starts from in its first sura, e.g. 142 for juz 2.
    val paraStartVerses: List<Int> get() = repository.paraStartAyahs
    val juzFirstAyahIndexes: List<Int> get() = paraStartVerses

    // Zero-based index of each juz's last aya in its last sura, e.g. 140 for juz 1.
    val paraEndVerses: List<Int> get() = repository.paraEndAyahs.map { it - 1 }
    val juzLastAyahIndexes: List<Int> get() = paraEndVerses

    // Names the juz list's helpers use for the tables above; endAyahs is the one-based last aya.
    val items get() = paraSuraNumbers
    val paraSuras get() = paraSuraNumbers
    val juzSurahNumbers get() = paraSuraNumbers
    val startAyahs get() = paraStartVerses
    val endAyahs: List<Int> get() = repository.paraEndAyahs

    fun getParaList(): ArrayList<ParaDataModel> = repository.getParaList()

    /**
     * Runs off the main thread: reads the 114 suras and the favourite juz. Null while the Quran
     * database is not open yet.
     */
    fun getSuraInfoList(): ArrayList<QuranSuraModel>? {
        favoriteJuz = MainApplication.instance.favDatabase?.favDao()?.getParaFavorites(2)
            ?.map { it.surJuzNumber }?.toSet() ?: emptySet()
        return QuranRoomDatabase.instance?.quranDao()?.getQuranJuzData()?.let { ArrayList(it) }
    }

    // The list rows, with the favourites read by the last getSuraInfoList.
    fun getParaItems(): List<ParaListModel> = getParaList().mapIndexed { index, para ->
        ParaListModel(
            para.paraNameArabic, para.paraNameEnglish, para.paraStartPage, para.paraVersesCount,
            isJuzFavorite = index in favoriteJuz, paraIcon = para.paraIcon,
            paraStartIndex = para.paraStartIndex, paraEndIndex = para.paraEndIndex
        )
    }
}
