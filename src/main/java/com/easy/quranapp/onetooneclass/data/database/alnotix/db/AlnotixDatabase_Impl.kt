/*
 * Backs the favorites store with Room: it opens the database through the configured SQLite
 * factory, watches alnotix_favorites for changes, empties that table on demand and lazily creates
 * a single AlnotixDao shared by all callers. Room invokes createOpenHelper and
 * createInvalidationTracker during setup, and alnotixDao can then be called from several threads,
 * relying on the volatile field and the instance lock.
 */
package com.easy.quranapp.onetooneclass.data.database.alnotix.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import alnotix.AlnotixDao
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
public class AlnotixDatabase_Impl : AlnotixDatabase() {
    /**
     * Volatile so the lock-free read in alnotixDao() never sees a half-built DAO.
     */
    @Volatile
    public var _alnotixDao: AlnotixDao? = null

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Only alnotix_favorites is observed; a table added to this database must be listed here to
        // trigger invalidation.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alnotix_favorites")
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // When an existing database is opened, Room compares these hash strings with the ones
        // stored in it, and a mismatch makes the open check fail.
        val _openCallback = RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 3),
                "0d96b3826857ac6d84f4fd9e3c5d3b9f", "2507c2a4f60042db2c13a3440e23d98e")
        val context: Context = config.context
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    public override fun clearAllTables() {
        // Getting the writable database may itself run creation or upgrade through the open
        // callback before the delete starts.
        val _db = openHelper.writableDatabase
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, leaving the favorites intact.
            beginTransaction()
            _db.execSQL("DELETE FROM `alnotix_favorites`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Empty: no automatic migrations are declared for this database.
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * AlnotixDao is registered with an empty list, so it requires no type converters.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(AlnotixDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun alnotixDao(): AlnotixDao {
        val _cached = _alnotixDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            // Checked again under the lock because another thread may have set the field between
            // the unlocked read and entering synchronized.
            if (_alnotixDao == null) {
                _alnotixDao = AlnotixDao(this, 0)
            }
            return _alnotixDao!!
        }
    }
}
