package datasource

import repository.QuranRepository

/** The 30 juz with their names, start pages and icons. */
class JuzDataSource {
    fun getJuzList() = QuranRepository().getParaList()
}
