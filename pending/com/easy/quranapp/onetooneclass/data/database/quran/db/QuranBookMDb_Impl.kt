package com.easy.quranapp.onetooneclass.data.database.quran.db

import M5.o_2
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import app.data.dao.QuranBookMDao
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
public class QuranBookMDb_Impl : QuranBookMDb() {
    /**
     * Volatile is required for the unlocked read in bookmarkDao() to see a DAO published by
     * another thread.
     */
    @Volatile
    public var _quranBookMDao: QuranBookMDao? = null

    public override fun d(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Only quranbookmdata is tracked; the empty maps declare no shadow tables and no views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "quranbookmdata")
    }

    public override fun e(config: DatabaseConfiguration): b_2 {
        // Unlike the alarm, alnotix and audio databases, this passes a third argument, false, to
        // the schema delegate.
        val _openCallback = o_2(config, AppDatabaseSchemaDelegate(this, 5, false),
                "485016ccd10e3bdec0cf7aabb07b4b73", "fae6ff8125a927e9fe4e371a7c183411")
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

    public override fun i(): Map<*, *> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(QuranBookMDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun bookmarkDao(): QuranBookMDao {
        // Fast path: one volatile read, no lock, once the DAO exists.
        val _cached = _quranBookMDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            // Null is checked again under the lock so only the first thread creates the DAO.
            if (_quranBookMDao == null) {
                _quranBookMDao = QuranBookMDao(this)
            }
            return _quranBookMDao!!
        }
    }
}
