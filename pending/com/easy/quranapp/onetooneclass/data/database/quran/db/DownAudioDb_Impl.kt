package com.easy.quranapp.onetooneclass.data.database.quran.db

import M5.o_2
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import app.data.dao.OnlineCacheDao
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
public class DownAudioDb_Impl : DownAudioDb() {
    /**
     * Volatile lets downAudioDao() return a cached DAO without locking and still see it fully
     * constructed.
     */
    @Volatile
    public var _downAudioDao: OnlineCacheDao? = null

    public override fun d(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Change notifications cover only onlineCacheTable; no shadow tables or views are mapped.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "onlineCacheTable")
    }

    public override fun e(config: DatabaseConfiguration): b_2 {
        val _openCallback = o_2(config, AppDatabaseSchemaDelegate(this, 4),
                "9ff15a6edc293d6a6cdf3a1562ffaa34", "f33b879a1a2730c50bbd92171f2013a2")
        val context: Context = config.context
        val _sqliteConfig = A0.o_2(context, config.name, _openCallback, false)
        val _helper: b_2 = config.sqliteOpenHelperFactory.b(_sqliteConfig)
        return _helper
    }

    /**
     * Always an empty list, whatever is passed in, so no automatic migrations are applied.
     */
    public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations: MutableList<Any> = ArrayList()
        return _autoMigrations
    }

    public override fun h(): Set<*> {
        val _autoMigrationSpecsSet: MutableSet<Any> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun i(): Map<*, *> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(OnlineCacheDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun downAudioDao(): OnlineCacheDao {
        // Copy to a local so the null check and the return use the same value.
        val _cached = _downAudioDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            // Second check inside the lock stops a racing thread from replacing an existing DAO.
            if (_downAudioDao == null) {
                _downAudioDao = OnlineCacheDao(this)
            }
            return _downAudioDao!!
        }
    }
}
