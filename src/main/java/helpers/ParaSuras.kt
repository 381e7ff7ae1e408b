package helpers

import repository.QuranRepository

// The one-based sura numbers of juz number paraNumber (1 to 30).
fun getParaSuraList(paraNumber: Int): List<Int> = QuranRepository().paraSurahs.getOrElse(paraNumber - 1) { emptyList() }
