/*
 * Backs AzkaarFavoriteDao with the alnotix_favorites table. Every method is a suspend call run
 * through CoroutinesRoom.execute. The read turns each cursor row into an AlnotixFavoriteEntity.
 * The add and remove calls go through Room's prepared insertion and deletion adapters, inside
 * their own transaction.
 */
package alnotix

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.easy.quranapp.onetooneclass.data.database.alnotix.entities.AlnotixFavoriteEntity
import dao.AzkaarFavoriteDao
import java.util.concurrent.Callable

/**
 * Room DAO of alnotix_favorites.
 */
class AlnotixDao(@JvmField val database: RoomDatabase, @JvmField val kind: Int) : AzkaarFavoriteDao {

    /**
     * The statement is prepared once and reused. Its two placeholders are bound in column order,
     * id first and then alnotixType.
     */
    private val insertAdapter = object : EntityInsertionAdapter<AlnotixFavoriteEntity>(database) {
        // With OR REPLACE, inserting a favourite that conflicts with an existing row on a unique
        // column replaces that row instead of failing.
        override fun createQuery() = "INSERT OR REPLACE INTO `alnotix_favorites` (`id`,`alnotixType`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AlnotixFavoriteEntity) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.alnotixType)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<AlnotixFavoriteEntity>(database) {
        // Rows are removed by id alone, so the alnotixType of the entity passed in does not
        // matter.
        override fun createQuery() = "DELETE FROM `alnotix_favorites` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: AlnotixFavoriteEntity) {
            statement.bindString(1, entity.id)
        }
    }

    /**
     * Returns every row, or an empty list when the table is empty. The list is sized from the
     * cursor count before it is filled.
     */
    override suspend fun getAllFavorites(): List<AlnotixFavoriteEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM alnotix_favorites", 0)
        // The false flag runs the read outside a transaction, and the null argument passes no
        // cancellation signal.
        return CoroutinesRoom.execute(database, false, null, Callable {
            // use closes the cursor on every path. getColumnIndexOrThrow throws if the table has
            // no column of that name.
            database.query(query, null).use { cursor ->
                val id = cursor.getColumnIndexOrThrow("id")
                val type = cursor.getColumnIndexOrThrow("alnotixType")
                val result = ArrayList<AlnotixFavoriteEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(AlnotixFavoriteEntity(cursor.getString(id), cursor.getString(type)))
                }
                query.release()
                result
            }
        })
    }

    override suspend fun addFavorite(favorite: AlnotixFavoriteEntity) {
        // The true flag asks CoroutinesRoom to run inside a transaction. The explicit begin and
        // end around the insert make it commit only when setTransactionSuccessful is reached.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(favorite)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun deleteFavorite(favorite: AlnotixFavoriteEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                // A favourite whose id is not in the table deletes nothing and raises no error.
                deleteAdapter.handle(favorite)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
