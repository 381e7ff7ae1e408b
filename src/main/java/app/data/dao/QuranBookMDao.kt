/*
 * Every statement binds or filters on quranType, so bookmarks of different quran types stay apart
 * in one table. Rows come back as live, one-shot or counted results. Three deletes widen from one
 * aya in one sura, to one aya number in every sura, to a whole quran type.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.tasks.CallableTask
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel

/**
 * Room DAO of quranbookmdata; the queries run through AyaListQuery, the deletes through
 * DispatchCallable and the UpdateWith*Callable classes.
 */
class QuranBookMDao(@JvmField val database: RoomDatabase) {

    /**
     * nullif turns a bookMIndex of 0 into NULL, so a new model does not store the literal key 0.
     * OR ABORT makes a constraint clash fail the insert rather than replace the row, unlike
     * QuranFavDao's OR REPLACE.
     */
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<QuranBookMModel>(database) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `quranbookmdata` (`bookMIndex`,`ayaNumber`,`suraNumber`,`ayaText`,`startPage`,`listYPos`,`surJuzNameEng`,`surJuzNameArab`,`quranType`,`surJuzStartIndex`,`surJuzEndIndex`,`fromSura`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

        // Indexes 1 to 12 must follow the column list order above. Each Int is widened to Long,
        // and fromSura is stored as 1 or 0.
        override fun bind(statement: SupportSQLiteStatement, entity: QuranBookMModel) {
            statement.bindLong(1, entity.bookMIndex.toLong())
            statement.bindLong(2, entity.ayaNumber.toLong())
            statement.bindLong(3, entity.suraNumber.toLong())
            statement.bindString(4, entity.ayaText)
            statement.bindLong(5, entity.startPage.toLong())
            statement.bindLong(6, entity.listYPos.toLong())
            statement.bindString(7, entity.surJuzNameEng)
            statement.bindString(8, entity.surJuzNameArab)
            statement.bindLong(9, entity.quranType.toLong())
            statement.bindLong(10, entity.surJuzStartIndex.toLong())
            statement.bindLong(11, entity.surJuzEndIndex.toLong())
            statement.bindLong(12, if (entity.fromSura) 1L else 0L)
        }
    }

    /**
     * SharedSQLiteStatement keeps one compiled statement for reuse; this one clears every bookmark
     * of a quran type.
     */
    @JvmField
    val oneArgStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM quranbookmdata WHERE quranType = ?"
    }

    /**
     * There is no suraNumber in this WHERE: with ayaNumber 5 and quranType 1 it removes aya 5 of
     * every sura stored under type 1.
     */
    @JvmField
    val twoArgsStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM quranbookmdata WHERE ayaNumber = ? AND quranType = ?"
    }

    @JvmField
    val threeArgsStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() =
            "DELETE FROM quranbookmdata WHERE ayaNumber = ? AND suraNumber = ? AND quranType = ?"
    }

    suspend fun insertSingleBookMData(quranBookMModel: QuranBookMModel) {
        CoroutinesRoom.execute(database, true, CallableTask(this, 13, quranBookMModel))
    }

    /**
     * This returns a row count, not rows, and 0 means nothing matches. ayaText must match as well,
     * so a stored row for the same aya and sura with different text is not counted.
     */
    suspend fun getAyaBookmarkList(ayaNumber: Int, suraNumber: Int, ayaText: String, quranType: Int): Int {
        val query = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM quranbookmdata WHERE ayaNumber = ? AND suraNumber = ? AND ayaText = ? AND quranType = ?", 4
        )
        query.bindLong(1, ayaNumber.toLong())
        query.bindLong(2, suraNumber.toLong())
        query.bindString(3, ayaText)
        query.bindLong(4, quranType.toLong())
        return CoroutinesRoom.execute(database, false, AyaListQuery(this, query, 2)) as Int
    }

    /**
     * Room's invalidation tracker reruns the query each time quranbookmdata changes, so observers
     * see the list again, newest bookMIndex first.
     */
    fun getBookMData(quranType: Int): LiveData<List<QuranBookMModel>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM quranbookmdata WHERE quranType = ? ORDER BY bookMIndex DESC", 1)
        query.bindLong(1, quranType.toLong())
        @Suppress("UNCHECKED_CAST")
        return database.invalidationTracker.createLiveData(
            arrayOf("quranbookmdata"), false, AyaListQuery(this, query, 0)
        ) as LiveData<List<QuranBookMModel>>
    }

    /**
     * call() runs on the caller's thread and blocks it. Unlike getBookMData there is no ORDER BY,
     * so SQLite decides the row order.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBookmarkDataSync(quranType: Int): List<QuranBookMModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM quranbookmdata WHERE quranType = ?", 1)
        query.bindLong(1, quranType.toLong())
        return AyaListQuery(this, query, 1).call() as List<QuranBookMModel>
    }

    suspend fun deleteAllBookMData(quranType: Int) {
        CoroutinesRoom.execute(database, true, DispatchCallable(this, quranType, 0))
    }

    suspend fun deleteLineBookMData(ayaNumber: Int, quranType: Int) {
        CoroutinesRoom.execute(database, true, UpdateWithTwoArgsCallable(this, ayaNumber, quranType))
    }

    suspend fun deleteAyaBookMData(ayaNumber: Int, suraNumber: Int, quranType: Int) {
        CoroutinesRoom.execute(database, true, UpdateWithThreeArgsCallable(this, ayaNumber, suraNumber, quranType))
    }
}
