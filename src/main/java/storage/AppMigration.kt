package storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 1 to 2 of the bookmark (kind 7) and favourite (kind 8) databases: version 2 added the
 * fromSura column, 0 for the rows kept from version 1.
 */
class AppMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val table = if (kind == 7) "quranbookmdata" else "quranfavdata"
        db.execSQL("ALTER TABLE `$table` ADD COLUMN `fromSura` INTEGER NOT NULL DEFAULT 0")
    }
}
