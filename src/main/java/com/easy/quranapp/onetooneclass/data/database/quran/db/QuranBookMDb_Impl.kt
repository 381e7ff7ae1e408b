/*
 * Supplies the Room database behind the quranbookmdata table: Room gets the SQLite helper and the
 * invalidation tracker from it during setup, and callers then use bookmarkDao for access and
 * clearAllTables to wipe the data. The DAO is created once on first request and kept in a volatile
 * field. Clearing deletes all rows in a transaction, then checkpoints the log and vacuums the
 * file.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.QuranBookMDao
import app.database.schema.AppDatabaseSchemaDelegate
import java.util.Collections

@Suppress(
    names = [
        "UNCHECKED_CAST",
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "REMOVAL"
    ],
)
public class QuranBookMDb_Impl : QuranBookMDb() {
    /**
     * Filled once by bookmarkDao; null means no caller has asked for the DAO yet.
     */
    @Volatile
    public var _quranBookMDao: QuranBookMDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // The only table whose writes notify observers; no shadow tables or views are declared.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "quranbookmdata")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Unlike the alarm, alnotix and audio databases, this passes a third argument, false, to
        // the schema delegate.
        val _openCallback = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 5, false),
                "485016ccd10e3bdec0cf7aabb07b4b73", "fae6ff8125a927e9fe4e371a7c183411")
        val context: Context = config.context
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name)
                .callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(QuranBookMDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        // Fetched before the transaction begins; the first access may create or upgrade the file
        // through the open callback.
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `quranbookmdata`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Moves logged changes, including the delete, into the main database file before it is
            // compacted; the result cursor is closed unread.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // Example: when this is called inside a caller's transaction, endTransaction leaves
            // the outer one open, inTransaction returns true, and VACUUM, which SQLite refuses
            // within a transaction, is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    // Double-checked locking so the DAO is created only once.
    public override fun bookmarkDao(): QuranBookMDao {
        val _cached = _quranBookMDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            if (_quranBookMDao == null) {
                _quranBookMDao = QuranBookMDao(this)
            }
            return _quranBookMDao!!
        }
    }
}
