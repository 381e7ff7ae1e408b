/*
 * Provides the concrete alarm database on top of Room: it builds the SQLite open helper, tracks
 * changes to the single table alarmDbTable, wipes that table on request and hands out one shared
 * DAO. Room calls createOpenHelper and createInvalidationTracker while setting the database up,
 * and alarmDao may then be called from any thread, so the DAO field is volatile and is filled
 * lazily under the instance lock.
 */
package com.easy.quranapp.onetooneclass.data.database.alarms.db

import alarm.AlarmDao
import alarm.AlarmDao_Impl
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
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
public class AlarmDb_Impl : AlarmDb() {
    /**
     * Null until alarmDao first runs; after that it holds the one DAO instance every caller
     * receives.
     */
    @Volatile
    public var _alarmDao: AlarmDao_Impl? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // No shadow tables or views are declared, so only writes to alarmDbTable notify observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarmDbTable")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // When an existing database is opened, Room compares the two hash strings with the ones
        // stored in it, and a mismatch makes the open check fail.
        val _openCallback = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 2),
                "7c5b77386accbbad565b7adfedf27ba3", "ac5e0f69735491f1e6959b0765845887")
        val context: Context = config.context
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(config.name).callback(_openCallback).build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun clearAllTables() {
        val _db = openHelper.writableDatabase
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, so the table keeps all its rows; this clear neither checks the calling thread
            // nor checkpoints or vacuums afterwards.
            beginTransaction()
            _db.execSQL("DELETE FROM `alarmDbTable`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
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
        _typeConvertersMap.put(AlarmDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun alarmDao(): AlarmDao {
        val _cached = _alarmDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            if (_alarmDao == null) {
                _alarmDao = AlarmDao_Impl(this)
            }
            return _alarmDao!!
        }
    }
}
