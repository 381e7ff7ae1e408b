package app.storage;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The app's Room open callback as the schema delegate calls it (R8 made its onOpen static). No
 * database builder registers it, so the delegate's callback loops never reach it; it does no work.
 */
public final class DatabaseCallback {
    private DatabaseCallback() {
    }

    public static void onOpen(SupportSQLiteDatabase db) {
    }
}
