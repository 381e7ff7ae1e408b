package app.quran

import android.database.Cursor
import com.easy.quranapp.onetooneclass.MainApplication
import content.ContentDaoHolder
import org.koin.core.context.GlobalContext

/**
 * The 16-line mushaf pages 2 to 549: their image file names and the surah and juz a page lies in.
 */
class QuranPages {
    val pageFilesAscending: List<String> = (2..549).map { "$it.webp" }
    val pageFilesDescending: List<String> = pageFilesAscending.reversed()

    // The surah title and juz number of a page, from the 16-line index.
    fun getSurahForPage(page: Int): Pair<String, Int> {
        val db = GlobalContext.get().get<ContentDaoHolder>().database.openHelper.readableDatabase
        val surah = db.query(
            "SELECT englishName FROM ixrerel_table WHERE category = 'SURAH' AND pageNumber <= ? ORDER BY pageNumber DESC, id DESC LIMIT 1",
            arrayOf<Any>(page)
        ).use { c: Cursor -> if (c.moveToFirst()) c.getString(0) else "" }
        val juz = db.query(
            "SELECT COUNT(*) FROM ixrerel_table WHERE category = 'JUZ' AND pageNumber <= ?",
            arrayOf<Any>(page)
        ).use { c: Cursor -> if (c.moveToFirst()) c.getInt(0) else 1 }
        return Pair(surah, juz.coerceAtLeast(1))
    }
}
