package app.data.dao;

import androidx.room.q_2;
import androidx.room.x_2;

import java.util.concurrent.Callable;

import app.data.content.ContentDaoHolder;
import app.db.query.QueryStatement;
import app.db.sqlite.SqlStatement;
import kotlin.Unit;

/**
 * id selects the target: 0 updates through a QuranBookMDao, and any other value through a
 * ContentDaoHolder. field must have the matching type, or the cast throws ClassCastException.
 */
public final class DispatchCallable implements Callable {
    public final int id;
    public final Object field;
    public final int sourceId;

    /**
     * Parameter order differs from field order: the object comes first and id last.
     */
    public DispatchCallable(Object obj, int sourceId, int id) {
        this.id = id;
        this.field = obj;
        this.sourceId = sourceId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.id) {
            case 0:
                QuranBookMDao quranBookMDao = (QuranBookMDao) this.field;
                x_2 sharedQuery = (QueryStatement) quranBookMDao.oneArgStatement;
                q_2 database = (q_2) quranBookMDao.database;
                SqlStatement boundStatement = sharedQuery.a();
                boundStatement.bindLong(1, this.sourceId);
                // n runs only after a successful update, while j and the return to the pool happen
                // even on failure. Both branches return Unit.INSTANCE.
                try {
                    database.c();
                    try {
                        boundStatement.executeUpdateDelete();
                        database.n();
                        return Unit.INSTANCE;
                    } finally {
                        database.j();
                    }
                } finally {
                    sharedQuery.c(boundStatement);
                }
            default:
                ContentDaoHolder contentDaoHolder = (ContentDaoHolder) this.field;
                x_2 sharedQuery2 = contentDaoHolder.pool;
                q_2 database2 = contentDaoHolder.database;
                SqlStatement boundStatement2 = sharedQuery2.a();
                boundStatement2.bindLong(1, this.sourceId);
                try {
                    database2.c();
                    try {
                        boundStatement2.executeUpdateDelete();
                        database2.n();
                        return Unit.INSTANCE;
                    } finally {
                        database2.j();
                    }
                } finally {
                    sharedQuery2.c(boundStatement2);
                }
        }
    }
}
