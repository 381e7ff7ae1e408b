package com.easy.quranapp.onetooneclass.data.database.alarms.db

import M5.o_2
import alarm.AlarmDao
import alarm.AlarmDao_Impl
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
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
public class AlarmDb_Impl : AlarmDb() {
    /**
     * Volatile so the unlocked read in alarmDao() sees a DAO fully built by another thread.
     */
    @Volatile
    public var _alarmDao: AlarmDao_Impl? = null

    public override fun d(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap(0)
        // Only alarmDbTable is tracked for change notifications; the empty maps mean no shadow
        // tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarmDbTable")
    }

    public override fun e(config: DatabaseConfiguration): b_2 {
        val _openCallback = o_2(config, AppDatabaseSchemaDelegate(this, 2),
                "7c5b77386accbbad565b7adfedf27ba3", "ac5e0f69735491f1e6959b0765845887")
        val context: Context = config.context
        val _sqliteConfig = A0.o_2(context, config.name, _openCallback, false)
        val _helper: b_2 = config.sqliteOpenHelperFactory.b(_sqliteConfig)
        return _helper
    }

    /**
     * A new empty list each call: no auto-migrations, and autoMigrationSpecs is never read.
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
        _typeConvertersMap.put(AlarmDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    // Double-checked locking so the DAO is created only once.
    public override fun alarmDao(): AlarmDao {
        // A single volatile read; once set, callers return here without taking the lock.
        val _cached = _alarmDao
        if (_cached != null) {
            return _cached
        }
        // Re-checked under the lock so threads that all saw null build only one DAO.
        synchronized(this) {
            if (_alarmDao == null) {
                _alarmDao = AlarmDao_Impl(this)
            }
            return _alarmDao!!
        }
    }
}
