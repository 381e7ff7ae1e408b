package app.data.dao;

import androidx.room.q_2;
import androidx.room.x_2;

import java.util.concurrent.Callable;

import app.db.query.QueryStatement;
import app.db.sqlite.SqlStatement;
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
        x_2 sharedQuery = (QueryStatement) quranBookMDao.threeArgsStatement;
        q_2 database = (q_2) quranBookMDao.database;
        // Bind order must match the placeholders of the shared statement: input count, then source
        // id, then target.
        SqlStatement boundStatement = sharedQuery.a();
        boundStatement.bindLong(1, this.inputCount);
        boundStatement.bindLong(2, this.sourceId);
        boundStatement.bindLong(3, this.targetSuraFromCount);
        // n runs only after the update returns normally. j sits in a finally, so it runs whether
        // or not the update throws.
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
            // The outer finally hands the bound statement back to sharedQuery even when c or the
            // update throws.
            sharedQuery.c(boundStatement);
        }
    }
}
