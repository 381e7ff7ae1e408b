/*
 * Implements the Room database for ixrerel_table. Room calls createOpenHelper and
 * createInvalidationTracker during setup, and ixrerelDao() lazily builds one shared
 * ContentDaoHolder. clearAllTables empties the table and compacts the file, and it needs the open
 * helper to exist already.
 */
package com.easy.quranapp.onetooneclass.data.database.ixrerel.db

import app.database.schema.AppDatabaseSchemaDelegate
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import content.ContentDaoHolder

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

  /**
   * Wraps the schema delegate and the two identity hashes in a RoomOpenHelper callback, then lets
   * the configured factory build a helper named config.name.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback =
        RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 8),
            "eab5538f8341edaa2c121d45e86162c0", "3095c726bdd8dd890d746e638f1f9251")
    val _result = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_result)
  }

  override fun clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `ixrerel_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs even if the DELETE failed. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val __typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    __typeConvertersMap.put(ContentDaoHolder::class.java, emptyList())
    return __typeConvertersMap
  }

  public override fun ixrerelDao(): ContentDaoHolder = _ixrerelDao.value
}
