/*
 * Turns rows of ixrerel_table into IxrerelEntity lists held in LiveData that re-query whenever the
 * table is invalidated. getCategory and getFavorites each build their SQL and go through query,
 * which runs the SQL and hands the cursor to readAll. Writes go through the one shared pool
 * statement.
 */
package content

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity

/**
 * Room DAO of ixrerel_table: the juz, surah and favourite lists of the 16-line mushaf, and the
 * favourite toggle run by DispatchCallable through pool.
 */
class ContentDaoHolder(@JvmField val database: RoomDatabase) {

    /**
     * The single ? binds the row id, and the CASE maps 1 to 0 and any other value, 0 included, to
     * 1.
     */
    @JvmField
    val pool = object : SharedSQLiteStatement(database) {
        override fun createQuery() =
            "UPDATE ixrerel_table SET favorite = CASE WHEN favorite = 1 THEN 0 ELSE 1 END WHERE id = ?"
    }

    fun getCategory(category: String): LiveData<List<IxrerelEntity>> =
        query("SELECT * FROM ixrerel_table WHERE category = ? ORDER BY id", category)

    fun getFavorites(): LiveData<List<IxrerelEntity>> =
        query("SELECT * FROM ixrerel_table WHERE favorite = 1 ORDER BY id")

    /**
     * Registering ixrerel_table with the invalidation tracker makes the LiveData run the query
     * again after each write to that table; false means it is not run inside a transaction. The
     * args bind to the ? marks in order.
     */
    private fun query(sql: String, vararg args: Any): LiveData<List<IxrerelEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("ixrerel_table"), false) {
            // The use call closes the cursor after reading, even if reading throws.
            database.query(sql, args).use { cursor -> readAll(cursor) }
        }

    private fun readAll(cursor: Cursor): List<IxrerelEntity> {
        // Sizing the list to the row count avoids regrowing it.
        val list = ArrayList<IxrerelEntity>(cursor.count)
        while (cursor.moveToNext()) {
            // Each column is looked up by name, so a missing column throws
            // IllegalArgumentException.
            list.add(
                IxrerelEntity(
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                    iconIndex = cursor.getInt(cursor.getColumnIndexOrThrow("iconIndex")),
                    category = cursor.getString(cursor.getColumnIndexOrThrow("category")),
                    favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite")),
                    englishName = cursor.getString(cursor.getColumnIndexOrThrow("englishName")),
                    arabicName = cursor.getString(cursor.getColumnIndexOrThrow("arabicName")),
                    surahRevealed = cursor.getString(cursor.getColumnIndexOrThrow("surahRevealed")),
                    pageNumber = cursor.getInt(cursor.getColumnIndexOrThrow("pageNumber")),
                    totalAyat = cursor.getInt(cursor.getColumnIndexOrThrow("totalAyat")),
                )
            )
        }
        // No rows gives an empty list, not null.
        return list
    }
}
