/*
 * Favourites of three quran types share one table, told apart by quranType, and within a type by
 * fromSura, which separates sura entries from para entries. addFavInfo writes through
 * insertAdapter. Each delete picks the statement whose quranType is fixed in its SQL. Reads return
 * one audio favourite or a blocking list.
 */
package app.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.tasks.CallableTask
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel

/**
 * Room DAO of quranfavdata; lists run through JuzListQueryCallable, deletes through
 * IntQueryCallable (0 15-line, 1 line by line, 2 audio).
 */
class QuranFavDao(@JvmField val database: RoomDatabase) {

    /**
     * OR REPLACE overwrites a row whose key or another unique constraint clashes instead of
     * failing. nullif still turns a favIndex of 0 into NULL.
     */
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<QuranFavModel>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `quranfavdata` (`favIndex`,`surJuzNumber`,`surJuzNameEng`,`surJuzNameArab`,`surJuzVerses`,`startPage`,`quranType`,`surJuzStartIndex`,`surJuzEndIndex`,`fromSura`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        // fromSura is bound as 1 or 0, the same values the deletes and reads compare against.
        override fun bind(statement: SupportSQLiteStatement, entity: QuranFavModel) {
            statement.bindLong(1, entity.favIndex.toLong())
            statement.bindLong(2, entity.surJuzNumber.toLong())
            statement.bindString(3, entity.surJuzNameEng)
            statement.bindString(4, entity.surJuzNameArab)
            statement.bindLong(5, entity.surJuzVerses.toLong())
            statement.bindLong(6, entity.startPage.toLong())
            statement.bindLong(7, entity.quranType.toLong())
            statement.bindLong(8, entity.surJuzStartIndex.toLong())
            statement.bindLong(9, entity.surJuzEndIndex.toLong())
            statement.bindLong(10, if (entity.fromSura) 1L else 0L)
        }
    }

    /**
     * quranType is written into each statement's SQL, so only surJuzNumber and fromSura are bound.
     * deleteFavInfo reaches type 0, deleteLineFavInfo type 1 and deleteAudioPlayerFavInfo type 2.
     */
    @JvmField
    val firstIntStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM quranfavdata WHERE surJuzNumber = ? AND fromSura = ? AND quranType = 0"
    }

    @JvmField
    val secondIntStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM quranfavdata WHERE surJuzNumber = ? AND fromSura = ? AND quranType = 1"
    }

    @JvmField
    val thirdIntStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM quranfavdata WHERE surJuzNumber = ? AND fromSura = ? AND quranType = 2"
    }

    suspend fun addFavInfo(quranFavModel: QuranFavModel) {
        CoroutinesRoom.execute(database, true, CallableTask(this, 14, quranFavModel))
    }

    suspend fun deleteFavInfo(surJuzNumber: Int, fromSura: Boolean): Int =
        CoroutinesRoom.execute(database, true, IntQueryCallable(this, surJuzNumber, fromSura, 0)) as Int

    suspend fun deleteLineFavInfo(surJuzNumber: Int, fromSura: Boolean): Int =
        CoroutinesRoom.execute(database, true, IntQueryCallable(this, surJuzNumber, fromSura, 1)) as Int

    suspend fun deleteAudioPlayerFavInfo(surJuzNumber: Int, fromSura: Boolean): Int =
        CoroutinesRoom.execute(database, true, IntQueryCallable(this, surJuzNumber, fromSura, 2)) as Int

    /**
     * Only audio favourites (quranType 2) are searched. No match gives null, and with several
     * matches the first row SQLite returns wins.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSpecificFavSurJuz(surJuzNumber: Int, fromSura: Boolean): QuranFavModel? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM quranfavdata WHERE surJuzNumber = ? AND fromSura = ? AND quranType = 2", 2
        )
        query.bindLong(1, surJuzNumber.toLong())
        query.bindLong(2, if (fromSura) 1L else 0L)
        val list = CoroutinesRoom.execute(database, false, JuzListQueryCallable(this, query, 2)) as List<QuranFavModel>
        return list.firstOrNull()
    }

    /**
     * Sura favourites bind fromSura as 1 and para favourites as 0, so getParaFavorites(1) selects
     * quranType 1 rows whose fromSura is 0.
     */
    fun getSuraFavorites(quranType: Int): List<QuranFavModel> = getFavorites(quranType, true)

    fun getParaFavorites(quranType: Int): List<QuranFavModel> = getFavorites(quranType, false)

    /**
     * call() runs on the caller's thread and blocks it until the list has been read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getFavorites(quranType: Int, fromSura: Boolean): List<QuranFavModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM quranfavdata WHERE quranType = ? AND fromSura = ?", 2)
        query.bindLong(1, quranType.toLong())
        query.bindLong(2, if (fromSura) 1L else 0L)
        return JuzListQueryCallable(this, query, 3).call() as List<QuranFavModel>
    }
}
