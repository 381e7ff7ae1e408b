/*
 * Runs one parameterised update or delete that takes a single integer argument, and id chooses
 * which DAO supplies the statement. The DAO arrives as field, sourceId is bound to the first
 * placeholder, and the statement runs inside its own transaction. The affected-row count is
 * dropped and Unit.INSTANCE is returned.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import content.ContentDaoHolder;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DispatchCallable implements Callable {
    public final int id;
    public final Object field;
    public final int sourceId;

    public DispatchCallable(Object obj, int sourceId, int id) {
        this.id = id;
        this.field = obj;
        this.sourceId = sourceId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Id 0 expects field to be a QuranBookMDao and uses its oneArgStatement; every other id
        // casts field to ContentDaoHolder and uses its pool, so a mismatched pair throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                QuranBookMDao quranBookMDao = (QuranBookMDao) this.field;
                SharedSQLiteStatement sharedQuery = quranBookMDao.oneArgStatement;
                RoomDatabase database = quranBookMDao.database;
                SupportSQLiteStatement boundStatement = sharedQuery.acquire();
                boundStatement.bindLong(1, this.sourceId);
                try {
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally hands the statement back to its
                    // SharedSQLiteStatement even when the update or the transaction throws, so the
                    // next acquire can reuse it.
                    sharedQuery.release(boundStatement);
                }
            default:
                ContentDaoHolder contentDaoHolder = (ContentDaoHolder) this.field;
                SharedSQLiteStatement sharedQuery2 = contentDaoHolder.pool;
                RoomDatabase database2 = contentDaoHolder.database;
                SupportSQLiteStatement boundStatement2 = sharedQuery2.acquire();
                boundStatement2.bindLong(1, this.sourceId);
                try {
                    database2.beginTransaction();
                    try {
                        boundStatement2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    sharedQuery2.release(boundStatement2);
                }
        }
    }
}
