package app.data.dao;

import androidx.room.q_2;
import androidx.room.x_2;

import java.util.concurrent.Callable;

import app.db.query.QueryStatement;
import app.db.sqlite.SqlStatement;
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
        x_2 sharedQuery = (QueryStatement) quranBookMDao.twoArgsStatement;
        q_2 database = (q_2) quranBookMDao.database;
        // Bind order must match the shared statement: input count first, then source id.
        SqlStatement boundStatement = sharedQuery.a();
        boundStatement.bindLong(1, this.inputCount);
        boundStatement.bindLong(2, this.sourceId);
        // j always runs after c, and n only when the update succeeds. The statement goes back to
        // sharedQuery in every case.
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
    }
}
