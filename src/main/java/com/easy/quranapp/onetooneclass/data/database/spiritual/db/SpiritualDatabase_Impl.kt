/*
 * Implements the Room database for the spiritual_favorites table. Room builds the SQLite helper
 * through createOpenHelper and watches the table through createInvalidationTracker. spiritualDao()
 * hands every caller one lazily created SpiritualFavoriteDao. clearAllTables deletes every row
 * inside a transaction.
 */
package com.easy.quranapp.onetooneclass.data.database.spiritual.db

import app.database.schema.AppDatabaseSchemaDelegate
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.SpiritualFavoriteDao

@Suppress("ClassName", "DEPRECATION")
class SpiritualDatabase_Impl : SpiritualDatabase() {

  /**
   * The default lazy is synchronized, so the first spiritualDao() call creates the DAO once even
   * under concurrent access.
   */
  private val _spiritualDao: Lazy<SpiritualFavoriteDao> = lazy { SpiritualFavoriteDao(this) }

  /**
   * The empty maps mean that no shadow tables or views are tracked alongside spiritual_favorites.
   */
  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "spiritual_favorites")

  /**
   * The delegate and the two identity hashes go into the RoomOpenHelper callback, and the
   * configured factory builds the helper under config.name.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback =
        RoomOpenHelper(config, AppDatabaseSchemaDelegate(this, 0),
            "8e63d9afeb6f0ea32d916e865596d5e1", "ced831430385910718d4a0d779632779")
    val _result = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_result)
  }

  override fun clearAllTables() {
    // This path has no main-thread check, WAL checkpoint or VACUUM, so freed pages stay in the
    // file.
    val _db = openHelper.writableDatabase
    try {
      beginTransaction()
      _db.execSQL("DELETE FROM `spiritual_favorites`")
      setTransactionSuccessful()
    } finally {
      // endTransaction runs even when the DELETE throws, so a failed delete is rolled back rather
      // than left open.
      endTransaction()
    }
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val __typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // SpiritualFavoriteDao is registered with an empty converter list.
    __typeConvertersMap.put(SpiritualFavoriteDao::class.java, emptyList())
    return __typeConvertersMap
  }

  public override fun spiritualDao(): SpiritualFavoriteDao = _spiritualDao.value
}
