package app.data.dao;

import androidx.room.f_2;
import androidx.room.q_2;

import java.util.List;

import app.data.entity.AudioCacheEntry;
import app.db.sqlite.SqlStatement;

public final class OnlineCacheInsertAdapter extends f_2 {
    public final OnlineCacheDao dao;

    public OnlineCacheInsertAdapter(OnlineCacheDao onlineCacheDao, q_2 database) {
        super(database);
        this.dao = onlineCacheDao;
    }

    @Override
    public final String b() {
        // Under OR REPLACE, a row that conflicts on a unique key is overwritten instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `onlineCacheTable` (`audioOnFolderNumber`,`audioFolderZipURL`,`audioOnlineURLs`,`audioOnFolderTime`,`qariName`) VALUES (?,?,?,?,?)";
    }

    /**
     * Bind indices 1 to 5 must follow the column order of the statement above. Reordering either
     * one silently shifts values into the wrong columns.
     */
    @Override
    public final void d(SqlStatement statement, Object obj) {
        AudioCacheEntry audioCacheEntry = (AudioCacheEntry) obj;
        statement.bindLong(1, audioCacheEntry.audioOnFolderNumber);
        statement.bindString(2, audioCacheEntry.audioFolderZipURL);
        this.dao.converter.getClass();
        List list = audioCacheEntry.audioOnlineURLs;
        // The URL list is stored as a JSON string.
        String json = list != null ? new com.google.gson.b_2().i(list) : null;
        // A null list is stored as SQL NULL, not as a JSON literal.
        if (json == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, json);
        }
        statement.bindLong(4, audioCacheEntry.audioOnFolderTime);
        statement.bindString(5, audioCacheEntry.qariName);
    }
}
