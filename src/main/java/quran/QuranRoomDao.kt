package quran

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.data.dao.QuranTextQuery
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranRoomModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel

/**
 * Room DAO of the read-only Quran text: qurandata rows (kind 0 of QuranTextQuery) and sura_names
 * rows (any other kind).
 */
class QuranRoomDao(@JvmField val db: RoomDatabase, val kind: Int) {

    @Suppress("UNCHECKED_CAST")
    fun getQuranData(): List<QuranRoomModel> =
        QuranTextQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM qurandata ORDER BY aya_index", 0), 0)
            .call() as List<QuranRoomModel>

    @Suppress("UNCHECKED_CAST")
    fun getQuranJuzData(): List<QuranSuraModel> =
        QuranTextQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM sura_names ORDER BY sura_number", 0), 1)
            .call() as List<QuranSuraModel>
}
