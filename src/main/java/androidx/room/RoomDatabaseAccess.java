package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * The app's schema delegate (app.database.schema.AppDatabaseSchemaDelegate) lives outside Room's
 * generated _Impl classes, so it reaches RoomDatabase's protected members through this class.
 */
public final class RoomDatabaseAccess {
    private RoomDatabaseAccess() {
    }

    public static List<?> callbacks(RoomDatabase database) {
        return database.mCallbacks;
    }

    public static void setDatabase(RoomDatabase database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }

    public static void internalInitInvalidationTracker(RoomDatabase database, SupportSQLiteDatabase db) {
        database.internalInitInvalidationTracker(db);
    }
}
