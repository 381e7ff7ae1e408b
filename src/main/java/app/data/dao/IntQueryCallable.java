/*
 * Runs one of three shared update or delete statements of a QuranFavDao with the same two
 * arguments and returns how many rows it changed. The id picks firstIntStatement (0),
 * secondIntStatement (1) or thirdIntStatement (any other id). Each path acquires the statement,
 * binds sourceId and the flag, executes it in a transaction and then releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IntQueryCallable implements Callable {
    /**
     * Bound as 1 for true and 0 for false, since SQLite has no boolean type.
     */
    public final boolean isOneV1;
    public final QuranFavDao dao;
    public final int sourceId;

    public IntQueryCallable(QuranFavDao quranFavDao, int sourceId, boolean isOneV1, int id) {
        this.id = id;
        this.dao = quranFavDao;
        this.sourceId = sourceId;
        this.isOneV1 = isOneV1;
    }
    /**
     * Selects the statement; every value other than 0 and 1 falls to the third statement, so 2 and
     * 7 behave alike.
     */
    public final int id;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.id) {
            case 0:
                QuranFavDao quranFavDao = this.dao;
                SharedSQLiteStatement sharedQuery = quranFavDao.firstIntStatement;
                RoomDatabase database = quranFavDao.database;
                SupportSQLiteStatement boundStatement = sharedQuery.acquire();
                boundStatement.bindLong(1, this.sourceId);
                // Placeholder order is fixed by the SQL: sourceId first, the flag second.
                boundStatement.bindLong(2, this.isOneV1 ? 1L : 0L);
                try {
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows affected as a long, which
                        // is narrowed to int; for example, two matching rows give Integer 2. The
                        // value is returned only after the transaction is marked successful, so
                        // endTransaction commits it.
                        Integer valueOf = Integer.valueOf((int) boundStatement.executeUpdateDelete());
                        database.setTransactionSuccessful();
                        return valueOf;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the statement goes back to its holder
                    // whether or not the transaction succeeded.
                    sharedQuery.release(boundStatement);
                }
            case 1:
                QuranFavDao quranFavDao2 = this.dao;
                SharedSQLiteStatement sharedQuery2 = quranFavDao2.secondIntStatement;
                RoomDatabase database2 = quranFavDao2.database;
                SupportSQLiteStatement boundStatement2 = sharedQuery2.acquire();
                boundStatement2.bindLong(1, this.sourceId);
                boundStatement2.bindLong(2, this.isOneV1 ? 1L : 0L);
                try {
                    database2.beginTransaction();
                    try {
                        Integer valueOf2 = Integer.valueOf((int) boundStatement2.executeUpdateDelete());
                        database2.setTransactionSuccessful();
                        return valueOf2;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    sharedQuery2.release(boundStatement2);
                }
            default:
                QuranFavDao quranFavDao3 = this.dao;
                SharedSQLiteStatement sharedQuery3 = quranFavDao3.thirdIntStatement;
                RoomDatabase database3 = quranFavDao3.database;
                SupportSQLiteStatement boundStatement3 = sharedQuery3.acquire();
                boundStatement3.bindLong(1, this.sourceId);
                boundStatement3.bindLong(2, this.isOneV1 ? 1L : 0L);
                try {
                    database3.beginTransaction();
                    try {
                        Integer valueOf3 = Integer.valueOf((int) boundStatement3.executeUpdateDelete());
                        database3.setTransactionSuccessful();
                        return valueOf3;
                    } finally {
                        database3.endTransaction();
                    }
                } finally {
                    sharedQuery3.release(boundStatement3);
                }
        }
    }
}
