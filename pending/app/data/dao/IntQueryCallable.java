package app.data.dao;

import androidx.room.q_2;
import androidx.room.x_2;

import java.util.concurrent.Callable;

import app.db.query.QueryStatement;
import app.db.sqlite.SqlStatement;

/**
 * Runs one of three two-argument updates and returns the number of affected rows as an Integer.
 */
public final class IntQueryCallable implements Callable {
    public final boolean isOneV1;
    public final QuranFavDao dao;
    public final int sourceId;

    /**
     * id selects the statement: 0 uses the first, 1 the second, and any other value the third.
     */
    public IntQueryCallable(QuranFavDao quranFavDao, int sourceId, boolean isOneV1, int id) {
        this.id = id;
        this.dao = quranFavDao;
        this.sourceId = sourceId;
        this.isOneV1 = isOneV1;
    }
    /**
     * Declared after the constructor. Java field order does not affect the assignment there.
     */
    public final int id;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.id) {
            case 0:
                QuranFavDao quranFavDao = this.dao;
                x_2 sharedQuery = (QueryStatement) quranFavDao.firstIntStatement;
                q_2 database = (q_2) quranFavDao.database;
                SqlStatement boundStatement = sharedQuery.a();
                boundStatement.bindLong(1, this.sourceId);
                // The flag is bound as 1 for true and 0 for false.
                boundStatement.bindLong(2, this.isOneV1 ? 1L : 0L);
                try {
                    database.c();
                    try {
                        // The int cast keeps the exact count for any value up to 2,147,483,647.
                        Integer valueOf = Integer.valueOf((int) boundStatement.executeUpdateDelete());
                        // n runs only once the count is obtained. If the update throws, j still
                        // runs but n does not.
                        database.n();
                        return valueOf;
                    } finally {
                        database.j();
                    }
                } finally {
                    // The bound statement returns to the shared query whether the update succeeds
                    // or throws.
                    sharedQuery.c(boundStatement);
                }
            case 1:
                QuranFavDao quranFavDao2 = this.dao;
                x_2 sharedQuery2 = (QueryStatement) quranFavDao2.secondIntStatement;
                q_2 database2 = (q_2) quranFavDao2.database;
                SqlStatement boundStatement2 = sharedQuery2.a();
                boundStatement2.bindLong(1, this.sourceId);
                boundStatement2.bindLong(2, this.isOneV1 ? 1L : 0L);
                try {
                    database2.c();
                    try {
                        Integer valueOf2 = Integer.valueOf((int) boundStatement2.executeUpdateDelete());
                        database2.n();
                        return valueOf2;
                    } finally {
                        database2.j();
                    }
                } finally {
                    sharedQuery2.c(boundStatement2);
                }
            default:
                QuranFavDao quranFavDao3 = this.dao;
                x_2 sharedQuery3 = (QueryStatement) quranFavDao3.thirdIntStatement;
                q_2 database3 = (q_2) quranFavDao3.database;
                SqlStatement boundStatement3 = sharedQuery3.a();
                boundStatement3.bindLong(1, this.sourceId);
                boundStatement3.bindLong(2, this.isOneV1 ? 1L : 0L);
                try {
                    database3.c();
                    try {
                        Integer valueOf3 = Integer.valueOf((int) boundStatement3.executeUpdateDelete());
                        database3.n();
                        return valueOf3;
                    } finally {
                        database3.j();
                    }
                } finally {
                    sharedQuery3.c(boundStatement3);
                }
        }
    }
}
