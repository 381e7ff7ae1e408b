package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Version 1 to 2 of the 16-line database; the table is unchanged.
class SixteenlineMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
