/*
 * Implements the Room database for favorites stored in quranfavdata: it sets up the open helper
 * and invalidation tracker that Room requests when building the database, clears the table on
 * demand and hands out a lazily built QuranFavDao. The clear path deletes every row in one
 * transaction, then checkpoints and vacuums so the database file can shrink.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.QuranFavDao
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
public class QuranFavDatabase_Impl : QuranFavDatabase() {
    /**
     * favDao reads this without the lock; the volatile write makes the constructed DAO visible to
     * those reads.
     */
    @Volatile
    public var _quranFavDao: QuranFavDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "quranfavdata")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // When an existing database is opened, Room compares the hash pair with the one stored in
        // the file, and a mismatch makes the open check fail.
        val _openCallback = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 6, false),
                "72d014be96fccfac6d9b582092bd2c97", "5aa2c346ca3125a35b6da4bc3d148860")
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
        _typeConvertersMap.put(QuranFavDao::class.java, Collections.emptyList())
        // An empty list for the DAO means no type converter has to be supplied when this database
        // is built.
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `quranfavdata`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, so it happens whether the delete committed or was rolled back.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                // VACUUM is skipped while an enclosing transaction is still open, because SQLite
                // does not allow it inside one.
                _db.execSQL("VACUUM")
            }
        }
    }

    // Double-checked locking so the DAO is created only once.
    public override fun favDao(): QuranFavDao {
        val _cached = _quranFavDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            // Checked again under the lock because another thread may have created the DAO after
            // the unlocked read.
            if (_quranFavDao == null) {
                _quranFavDao = QuranFavDao(this)
            }
            return _quranFavDao!!
        }
    }
}
