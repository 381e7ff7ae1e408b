/*
 * Reads and writes SpiritualFavoriteEntity rows the way Room-generated code does. Two adapters
 * bind an entity's fields to an insert or a delete statement, and each write runs in its own
 * transaction. getAllSync reads the whole table through a pooled RoomSQLiteQuery.
 */
package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.easy.quranapp.onetooneclass.data.database.spiritual.entities.SpiritualFavoriteEntity

/**
 * Room DAO of spiritual_favorites; every call blocks, so it runs off the main thread.
 */
class SpiritualFavoriteDao(@JvmField val database: RoomDatabase) {

    /**
     * OR REPLACE means an insert that hits a uniqueness conflict overwrites the existing row
     * instead of failing.
     */
    private val insertAdapter = object : EntityInsertionAdapter<SpiritualFavoriteEntity>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `spiritual_favorites` (`id`,`type`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SpiritualFavoriteEntity) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.type)
        }
    }

    /**
     * Rows are matched by id alone, so type is ignored, and an id that isn't stored deletes
     * nothing.
     */
    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<SpiritualFavoriteEntity>(database) {
        override fun createQuery() = "DELETE FROM `spiritual_favorites` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: SpiritualFavoriteEntity) {
            statement.bindString(1, entity.id)
        }
    }

    fun getAllSync(): List<SpiritualFavoriteEntity> {
        // The 0 is the argument count, because the SQL has no placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM spiritual_favorites", 0)
        return database.query(query, null).use { cursor ->
            val id = cursor.getColumnIndexOrThrow("id")
            val type = cursor.getColumnIndexOrThrow("type")
            val result = ArrayList<SpiritualFavoriteEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(SpiritualFavoriteEntity(cursor.getString(id), cursor.getString(type)))
            }
            // This hands the query object back to Room's pool, so it must not be used after this
            // line.
            query.release()
            result
        }
    }

    /**
     * Running in a transaction commits the insert as one unit.
     */
    fun insert(favorite: SpiritualFavoriteEntity) {
        database.runInTransaction { insertAdapter.insert(favorite) }
    }

    fun delete(favorite: SpiritualFavoriteEntity) {
        database.runInTransaction { deleteAdapter.handle(favorite) }
    }
}
