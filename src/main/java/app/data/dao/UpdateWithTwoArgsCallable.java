/*
 * Runs QuranBookMDao's twoArgsStatement inside one transaction, with inputCount at position 1 and
 * sourceId at position 2. It then returns Unit.INSTANCE, discarding the affected-row count.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateWithTwoArgsCallable implements Callable {
    public final int inputCount;
    public final int sourceId;
    public final QuranBookMDao dao;

    public UpdateWithTwoArgsCallable(QuranBookMDao quranBookMDao, int inputCount, int sourceId) {
        this.dao = quranBookMDao;
        this.inputCount = inputCount;
        this.sourceId = sourceId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        QuranBookMDao quranBookMDao = this.dao;
        SharedSQLiteStatement sharedQuery = quranBookMDao.twoArgsStatement;
        RoomDatabase database = quranBookMDao.database;
        // acquire hands out the DAO's shared statement, so it must be released in the outer
        // finally below even if the transaction fails.
        SupportSQLiteStatement boundStatement = sharedQuery.acquire();
        boundStatement.bindLong(1, this.inputCount);
        boundStatement.bindLong(2, this.sourceId);
        try {
            database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Returning from inside try still runs both finally blocks: endTransaction first,
                // then release.
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedQuery.release(boundStatement);
        }
    }
}
