/*
 * Stores and reads cached audio URL rows for a qari in onlineCacheTable through a RoomDatabase.
 * Inserts go through OnlineCacheInsertAdapter, which writes the URL list as JSON. The read query
 * turns that JSON back into a list with Gson, so both sides must agree on the List<String> shape.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class OnlineCacheDao {
    public final RoomDatabase database;
    public final OnlineCacheInsertAdapter insertAdapter;

    public OnlineCacheDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new OnlineCacheInsertAdapter(this, database);
    }

    // Blocking; callers run it off the main thread.
    public void insertSuraURLs(OnlineCacheModel entry) {
        // Room's check that this blocking call is not made inside a coroutine-based transaction;
        // it throws IllegalStateException if it is.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // The rows of one qari for the given folder (sura or juz) numbers. Blocking.
    public List<OnlineCacheModel> getSuraCacheURLsByFolder(List<Integer> folderNumbers, String qariName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM onlineCacheTable WHERE qariName = ? AND audioOnFolderNumber IN (");
        // One slot for qariName plus one per folder; for folders [3, 7] the SQL ends with IN (?,?)
        // and args is [qariName, 3, 7].
        Object[] args = new Object[folderNumbers.size() + 1];
        args[0] = qariName;
        for (int i = 0; i < folderNumbers.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
            args[i + 1] = folderNumbers.get(i);
        }
        sql.append(")");
        List<OnlineCacheModel> result = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup or a JSON parse throws.
        try (Cursor cursor = database.query(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                // A NULL column maps to a null list instead of being passed to Gson.
                String json = cursor.isNull(cursor.getColumnIndexOrThrow("audioOnlineURLs")) ? null
                        : cursor.getString(cursor.getColumnIndexOrThrow("audioOnlineURLs"));
                List<String> urls = json == null ? null
                        : new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
                result.add(new OnlineCacheModel(
                        cursor.getInt(cursor.getColumnIndexOrThrow("audioOnFolderNumber")),
                        cursor.getString(cursor.getColumnIndexOrThrow("audioFolderZipURL")),
                        urls,
                        cursor.getLong(cursor.getColumnIndexOrThrow("audioOnFolderTime")),
                        cursor.getString(cursor.getColumnIndexOrThrow("qariName"))));
            }
        }
        return result;
    }
}
