package androidx.room;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in for Room's internal pre-packaged database open helper (R8 name w_2); opens through the delegate. */
public final class w_2 implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper delegate;

    /**
     * Only the delegate is kept; unlike Room's helper, no pre-packaged database is copied before
     * opening.
     */
    public w_2(Context context, String name, int version, SupportSQLiteOpenHelper delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return delegate.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
