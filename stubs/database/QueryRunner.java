package database;

import androidx.room.RoomDatabase;

/** Stand-in for an R8-merged Room statement holder (database, kind); it keeps its values only. */
public final class QueryRunner {
    public final RoomDatabase database;
    public final int kind;

    public QueryRunner(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
