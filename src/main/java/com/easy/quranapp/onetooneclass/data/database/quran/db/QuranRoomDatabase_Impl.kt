/*
 * Provides the Room database that holds qurandata and sura_names; the invalidation tracker watches
 * both tables and clearAllTables empties both. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. Afterwards quranDao returns one shared
 * QuranRoomDao created on first use, and clearAllTables wipes both tables off the main thread and
 * then checkpoints and vacuums the file.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import quran.QuranRoomDao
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
public class QuranRoomDatabase_Impl : QuranRoomDatabase() {
    @Volatile
    public var _quranRoomDao: QuranRoomDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Both tables are passed, so a write to either one notifies observers of queries over it.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "qurandata", "sura_names")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Unlike the other databases here, the schema delegate gets only the database instance,
        // with no further arguments.
        val _openCallback = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this),
                "0e9fd522434329869f641651c87bb632", "76bf34cdb663dd295bedecc1b261044e")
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
        _typeConvertersMap.put(QuranRoomDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Both deletes share one transaction: if the sura_names delete throws, the qurandata
            // delete is rolled back too.
            _db.execSQL("DELETE FROM `qurandata`")
            _db.execSQL("DELETE FROM `sura_names`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint and VACUUM run in finally, even after a rollback; the checkpoint
            // cursor is closed at once since only its side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM runs only when no outer transaction remains, since SQLite refuses it inside
            // one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    // Double-checked locking so the DAO is created only once.
    public override fun quranDao(): QuranRoomDao {
        val _cached = _quranRoomDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            if (_quranRoomDao == null) {
                _quranRoomDao = QuranRoomDao(this, 0)
            }
            return _quranRoomDao!!
        }
    }
}
