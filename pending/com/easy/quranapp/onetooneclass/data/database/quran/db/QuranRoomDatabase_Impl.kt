package com.easy.quranapp.onetooneclass.data.database.quran.db

import M5.o_2
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import quran.QuranRoomDao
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
public class QuranRoomDatabase_Impl : QuranRoomDatabase() {
    /**
     * Volatile so quranDao() can skip the lock yet still see a completely built DAO.
     */
    @Volatile
    public var _quranRoomDao: QuranRoomDao? = null

    public override fun d(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // This database tracks two tables, qurandata and sura_names; a change to either notifies
        // observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "qurandata", "sura_names")
    }

    public override fun e(config: DatabaseConfiguration): b_2 {
        // The schema delegate gets only the database here, with no extra arguments.
        val _openCallback = o_2(config, AppDatabaseSchemaDelegate(this),
                "0e9fd522434329869f641651c87bb632", "76bf34cdb663dd295bedecc1b261044e")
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
        _typeConvertersMap.put(QuranRoomDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun quranDao(): QuranRoomDao {
        // A single volatile read; once the DAO is set, later calls return it here.
        val _cached = _quranRoomDao
        if (_cached != null) {
            return _cached
        }
        synchronized(this) {
            if (_quranRoomDao == null) {
                // Created inside the lock after a second null check, so concurrent callers share
                // one DAO.
                _quranRoomDao = QuranRoomDao(this, 0)
            }
            return _quranRoomDao!!
        }
    }
}
