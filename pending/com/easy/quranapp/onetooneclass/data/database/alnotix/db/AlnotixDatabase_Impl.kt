package com.easy.quranapp.onetooneclass.data.database.alnotix.db

import M5.o_2
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import alnotix.AlnotixDao
import app.database.schema.AppDatabaseSchemaDelegate
import v1.b_2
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

    public override fun d(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Only alnotix_favorites is observed; a table added to this database must be listed here to
        // trigger invalidation.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alnotix_favorites")
    }

    public override fun e(config: DatabaseConfiguration): b_2 {
        val _openCallback = o_2(config, AppDatabaseSchemaDelegate(this, 3),
                "0d96b3826857ac6d84f4fd9e3c5d3b9f", "2507c2a4f60042db2c13a3440e23d98e")
        val context: Context = config.context
        val _sqliteConfig = A0.o_2(context, config.name, _openCallback, false)
        val _helper: b_2 = config.sqliteOpenHelperFactory.b(_sqliteConfig)
        return _helper
    }

    public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = ArrayList()
        return _autoMigrations
    }

    public override fun h(): Set<*> {
        val _autoMigrationSpecsSet: MutableSet<Any> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * AlnotixDao is registered with an empty list, so it requires no type converters.
     */
    public override fun i(): Map<*, *> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(AlnotixDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun alnotixDao(): AlnotixDao {
        // Read once into a local so the fast path does one volatile read and no locking.
        val _cached = _alnotixDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            if (_alnotixDao == null) {
                // Built only while holding the lock, so at most one instance exists per database.
                _alnotixDao = AlnotixDao(this, 0)
            }
            return _alnotixDao!!
        }
    }
}
