/*
 * Defines the Room database for onlineCacheTable: it supplies the open helper, a change tracker
 * limited to that table, a clear operation that also compacts the file, and one lazily created
 * OnlineCacheDao. Room calls the setup methods while building the database; downAudioDao and
 * clearAllTables are called later by application code, and clearAllTables must run off the main
 * thread.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.OnlineCacheDao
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
public class DownAudioDb_Impl : DownAudioDb() {
    @Volatile
    public var _downAudioDao: OnlineCacheDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "onlineCacheTable")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // When an existing database is opened, Room compares these hash strings with the ones
        // stored in it, and a mismatch makes the open check fail.
        val _openCallback = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 4),
                "9ff15a6edc293d6a6cdf3a1562ffaa34", "f33b879a1a2730c50bbd92171f2013a2")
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
        _typeConvertersMap.put(OnlineCacheDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // delete, checkpoint and VACUUM below block on disk.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `onlineCacheTable`")
            super.setTransactionSuccessful()
        } finally {
            // This sits in finally, so the checkpoint and VACUUM also run when the delete failed
            // and was rolled back.
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor
            // is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction: if a caller wrapped this call in its own
            // transaction, endTransaction above closes only the nested level, inTransaction stays
            // true and the file is not rebuilt.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    // Double-checked locking so the DAO is created only once.
    public override fun downAudioDao(): OnlineCacheDao {
        val _cached = _downAudioDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            if (_downAudioDao == null) {
                _downAudioDao = OnlineCacheDao(this)
            }
            return _downAudioDao!!
        }
    }
}
