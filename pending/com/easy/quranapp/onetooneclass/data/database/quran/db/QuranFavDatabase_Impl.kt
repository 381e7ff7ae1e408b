package com.easy.quranapp.onetooneclass.data.database.quran.db

import M5.o_2
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import app.data.dao.QuranFavDao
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
public class QuranFavDatabase_Impl : QuranFavDatabase() {
    /**
     * Volatile so favDao() can read the cached DAO without a lock and see it fully initialised.
     */
    @Volatile
    public var _quranFavDao: QuranFavDao? = null

    public override fun d(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // quranfavdata is the only table watched for invalidation; other tables would need adding
        // here.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "quranfavdata")
    }

    public override fun e(config: DatabaseConfiguration): b_2 {
        val _openCallback = o_2(config, AppDatabaseSchemaDelegate(this, 6, false),
                "72d014be96fccfac6d9b582092bd2c97", "5aa2c346ca3125a35b6da4bc3d148860")
        val context: Context = config.context
        val _sqliteConfig = A0.o_2(context, config.name, _openCallback, false)
        val _helper: b_2 = config.sqliteOpenHelperFactory.b(_sqliteConfig)
        return _helper
    }

    /**
     * Returns a fresh empty list, so no auto-migrations exist and the specs argument is unused.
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
        _typeConvertersMap.put(QuranFavDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun favDao(): QuranFavDao {
        // One volatile read; a non-null value is returned without locking.
        val _cached = _quranFavDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            // Checked again under the lock because another thread may have created the DAO after
            // the first check.
            if (_quranFavDao == null) {
                _quranFavDao = QuranFavDao(this)
            }
            return _quranFavDao!!
        }
    }
}
