/*
 * Binds one OnlineCacheModel to Room's insert statement for onlineCacheTable, as used by
 * OnlineCacheDao.insertSuraURLs.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel;

public final class OnlineCacheInsertAdapter extends EntityInsertionAdapter<OnlineCacheModel> {
    public final OnlineCacheDao dao;

    public OnlineCacheInsertAdapter(OnlineCacheDao onlineCacheDao, RoomDatabase database) {
        super(database);
        this.dao = onlineCacheDao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that hits an existing unique key overwrite the old row
        // instead of failing; the five placeholders are filled by index in bind().
        return "INSERT OR REPLACE INTO `onlineCacheTable` (`audioOnFolderNumber`,`audioFolderZipURL`,`audioOnlineURLs`,`audioOnFolderTime`,`qariName`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, OnlineCacheModel audioCacheEntry) {
        statement.bindLong(1, audioCacheEntry.audioOnFolderNumber);
        statement.bindString(2, audioCacheEntry.audioFolderZipURL);
        List list = audioCacheEntry.audioOnlineURLs;
        // The URL list is stored as a JSON string.
        String json = list != null ? new com.google.gson.Gson().toJson(list) : null;
        // A null list is stored as SQL NULL, which the DAO's reader turns back into a null list.
        if (json == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, json);
        }
        // Indexes 1 to 5 follow the column order in createQuery(); reordering either side breaks
        // the mapping.
        statement.bindLong(4, audioCacheEntry.audioOnFolderTime);
        statement.bindString(5, audioCacheEntry.qariName);
    }
}
