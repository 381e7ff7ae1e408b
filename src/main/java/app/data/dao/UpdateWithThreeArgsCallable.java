/*
 * Runs QuranBookMDao's threeArgsStatement once inside a transaction, with inputCount, sourceId and
 * targetSuraFromCount bound to its three placeholders. It returns Unit.INSTANCE whatever the
 * number of rows changed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateWithThreeArgsCallable implements Callable {
    public final int inputCount;
    public final int sourceId;
    public final int targetSuraFromCount;
    public final QuranBookMDao dao;

    public UpdateWithThreeArgsCallable(QuranBookMDao quranBookMDao, int inputCount, int sourceId, int targetSuraFromCount) {
        this.dao = quranBookMDao;
        this.inputCount = inputCount;
        this.sourceId = sourceId;
        this.targetSuraFromCount = targetSuraFromCount;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        QuranBookMDao quranBookMDao = this.dao;
        SharedSQLiteStatement sharedQuery = quranBookMDao.threeArgsStatement;
        RoomDatabase database = quranBookMDao.database;
        SupportSQLiteStatement boundStatement = sharedQuery.acquire();
        // Binding order must match the placeholder order in the SQL: inputCount first, then
        // sourceId, then targetSuraFromCount.
        boundStatement.bindLong(1, this.inputCount);
        boundStatement.bindLong(2, this.sourceId);
        boundStatement.bindLong(3, this.targetSuraFromCount);
        try {
            database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Marking success before endTransaction commits the update; if executeUpdateDelete
                // throws, this is skipped and endTransaction rolls back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returns the statement to the shared holder on every path.
            sharedQuery.release(boundStatement);
        }
    }
}
