package chapters

import repository.QuranRepository

/**
 * The juz table the 15-line reader plays by: the suras each juz spans, the one-based aya its first
 * sura starts at and the zero-based aya its last sura ends at.
 */
class ChapterDataHolder {
    private val repository = QuranRepository()

    val paraSuraLists: List<List<Int>>? get() = repository.paraSurahs
    val suraNumbers: List<List<Int>>? get() = paraSuraLists
    val paraSuras: List<List<Int>>? get() = paraSuraLists
    val startIndices: List<Int> get() = repository.paraStartAyahs
    val endIndices: List<Int> get() = repository.paraEndAyahs.map { it - 1 }

    // One-based first and last aya of each juz in its first and last sura.
    val paraStarts: List<Int> get() = repository.paraStartAyahs
    val paraEnds: List<Int> get() = repository.paraEndAyahs

    // The numbers of the 609 pages.
    fun loadQuranPages(): ArrayList<Any> = ArrayList((1..609).toList())
}
