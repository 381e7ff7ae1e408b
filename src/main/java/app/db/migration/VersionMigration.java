/*
 * Describes one schema step from startVersion to endVersion; subclasses apply the changes to the
 * open database in migrate.
 */
package app.db.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class VersionMigration {
    public final int startVersion;
    public final int endVersion;

    public abstract void migrate(SupportSQLiteDatabase database);

    public VersionMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
