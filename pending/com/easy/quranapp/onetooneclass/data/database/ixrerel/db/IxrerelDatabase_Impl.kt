package com.easy.quranapp.onetooneclass.data.database.ixrerel.db

import app.database.schema.AppDatabaseSchemaDelegate
import M5.o_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.ContentDaoHolder
import v1.b_2

@Suppress("ClassName", "DEPRECATION")
class IxrerelDatabase_Impl : IxrerelDatabase() {

  /**
   * Built on the first ixrerelDao() call. Kotlin's default lazy is synchronized, so concurrent
   * callers share one holder.
   */
  private val _ixrerelDao: Lazy<ContentDaoHolder> = lazy { ContentDaoHolder(this) }

  /**
   * Only "ixrerel_table" is observed. The empty maps mean there are no shadow tables or views.
   */
  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "ixrerel_table")

  override fun createOpenHelper(config: DatabaseConfiguration): b_2 {
    val _openCallback =
        o_2(config, AppDatabaseSchemaDelegate(this, 8),
            "eab5538f8341edaa2c121d45e86162c0", "3095c726bdd8dd890d746e638f1f9251")
    val _result = A0.o_2(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.b(_result)
  }

  /**
   * There are no auto-migrations, so this list stays empty, matching the empty spec set below.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val __typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // ContentDaoHolder is registered but needs no type converters.
    __typeConvertersMap.put(ContentDaoHolder::class.java, emptyList())
    return __typeConvertersMap
  }

  public override fun ixrerelDao(): ContentDaoHolder = _ixrerelDao.value
}
