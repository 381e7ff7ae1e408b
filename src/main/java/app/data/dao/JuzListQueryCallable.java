/*
 * Executes a prepared RoomSQLiteQuery against the QuranFavDao's database and turns every result
 * row into a QuranFavModel, returning them as a list in cursor order. Each of the five branches of
 * call() maps the same ten columns in the same way. They differ only in whether the query object
 * is released right after the read (ids 2 and 3) or left for finalize() to release (ids 0, 1 and
 * 4). The cursor is closed on every path, including when a column is missing or a read throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Runs a favourites query and maps each row; {@code id} selects the variant.
 */
public final class JuzListQueryCallable implements Callable<java.util.List<QuranFavModel>> {
    /**
     * Fixed for the object's life. call() and finalize() both switch on it, so the two switches
     * must stay in step when a variant is added.
     */
    public final int id;
    /**
     * Supplies the database the query runs on; no other member of the DAO is read here.
     */
    public final QuranFavDao dao;
    /**
     * The bound query, owned by this object; after release() it goes back to Room's shared pool
     * and must not be executed again.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the arguments only; nothing touches the database until call().
     */
    public JuzListQueryCallable(QuranFavDao quranFavDao, RoomSQLiteQuery statement, int id) {
        this.id = id;
        this.dao = quranFavDao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final java.util.List<QuranFavModel> call() {
        // Each branch is a full copy of the row mapping, so adding or renaming a column means
        // editing all five.
        switch (this.id) {
            case 0:
                // maybeCopy is false, so the live cursor is read directly instead of being copied
                // into memory first, and no cancellation signal is passed.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Indexes are looked up once before the loop. getColumnIndexOrThrow throws
                    // IllegalArgumentException if the result lacks a column, and that happens
                    // before any row is read.
                    int favIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favIndex");
                    int surJuzNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "surJuzNumber");
                    int surJuzNameEngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "surJuzNameEng");
                    int surJuzNameArabColumn = CursorUtil.getColumnIndexOrThrow(cursor, "surJuzNameArab");
                    int surJuzVersesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "surJuzVerses");
                    int startPageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startPage");
                    int quranTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quranType");
                    int surJuzStartIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "surJuzStartIndex");
                    int surJuzEndIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "surJuzEndIndex");
                    int fromSuraColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fromSura");
                    // Sized to the row count so the list does not grow while it fills; an empty
                    // result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // reports whether a row exists.
                    while (cursor.moveToNext()) {
                        // A new model is made for each row, so the list never holds the same
                        // instance twice.
                        QuranFavModel ayaPlaybackState = new QuranFavModel();
                        ayaPlaybackState.favIndex = cursor.getInt(favIndexColumn);
                        ayaPlaybackState.surJuzNumber = cursor.getInt(surJuzNumberColumn);
                        // The two name columns are the only text values and go through setters;
                        // the rest are plain int fields.
                        ayaPlaybackState.setSurJuzNameEng(cursor.getString(surJuzNameEngColumn));
                        ayaPlaybackState.setSurJuzNameArab(cursor.getString(surJuzNameArabColumn));
                        ayaPlaybackState.surJuzVerses = cursor.getInt(surJuzVersesColumn);
                        ayaPlaybackState.startPage = cursor.getInt(startPageColumn);
                        ayaPlaybackState.quranType = cursor.getInt(quranTypeColumn);
                        ayaPlaybackState.surJuzStartIndex = cursor.getInt(surJuzStartIndexColumn);
                        ayaPlaybackState.surJuzEndIndex = cursor.getInt(surJuzEndIndexColumn);
                        // fromSura is stored as an integer: 0 becomes false and any other value
                        // becomes true, so 1 and 2 both map to true.
                        ayaPlaybackState.fromSura = cursor.getInt(fromSuraColumn) != 0;
                        arrayList.add(ayaPlaybackState);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even if mapping throws; the query object
                    // itself stays live for finalize().
                    cursor.close();
                }
            // Same reads as id 0, and like id 0 the query is not released here.
            case 1:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int favIndexColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "favIndex");
                    int surJuzNumberColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "surJuzNumber");
                    int surJuzNameEngColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "surJuzNameEng");
                    int surJuzNameArabColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "surJuzNameArab");
                    int surJuzVersesColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "surJuzVerses");
                    int startPageColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "startPage");
                    int quranTypeColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "quranType");
                    int surJuzStartIndexColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "surJuzStartIndex");
                    int surJuzEndIndexColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "surJuzEndIndex");
                    int fromSuraColumn2 = CursorUtil.getColumnIndexOrThrow(cursor2, "fromSura");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    // Rows are appended in the order the cursor delivers them; any ordering comes
                    // from the SQL in the query.
                    while (cursor2.moveToNext()) {
                        QuranFavModel ayaPlaybackState2 = new QuranFavModel();
                        ayaPlaybackState2.favIndex = cursor2.getInt(favIndexColumn2);
                        ayaPlaybackState2.surJuzNumber = cursor2.getInt(surJuzNumberColumn2);
                        ayaPlaybackState2.setSurJuzNameEng(cursor2.getString(surJuzNameEngColumn2));
                        ayaPlaybackState2.setSurJuzNameArab(cursor2.getString(surJuzNameArabColumn2));
                        ayaPlaybackState2.surJuzVerses = cursor2.getInt(surJuzVersesColumn2);
                        ayaPlaybackState2.startPage = cursor2.getInt(startPageColumn2);
                        ayaPlaybackState2.quranType = cursor2.getInt(quranTypeColumn2);
                        ayaPlaybackState2.surJuzStartIndex = cursor2.getInt(surJuzStartIndexColumn2);
                        ayaPlaybackState2.surJuzEndIndex = cursor2.getInt(surJuzEndIndexColumn2);
                        ayaPlaybackState2.fromSura = cursor2.getInt(fromSuraColumn2) != 0;
                        arrayList2.add(ayaPlaybackState2);
                    }
                    return arrayList2;
                } finally {
                    // Only the cursor is closed; the query stays bound until finalize() releases
                    // it.
                    cursor2.close();
                }
            // Ids 2 and 3 are single-use: the query is released as soon as the cursor is closed.
            case 2:
                Cursor cursor3 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int favIndexColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "favIndex");
                    int surJuzNumberColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "surJuzNumber");
                    int surJuzNameEngColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "surJuzNameEng");
                    int surJuzNameArabColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "surJuzNameArab");
                    int surJuzVersesColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "surJuzVerses");
                    int startPageColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "startPage");
                    int quranTypeColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "quranType");
                    int surJuzStartIndexColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "surJuzStartIndex");
                    int surJuzEndIndexColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "surJuzEndIndex");
                    int fromSuraColumn3 = CursorUtil.getColumnIndexOrThrow(cursor3, "fromSura");
                    // Even an empty result is returned as an empty list before the query is
                    // released.
                    ArrayList arrayList3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        QuranFavModel ayaPlaybackState3 = new QuranFavModel();
                        ayaPlaybackState3.favIndex = cursor3.getInt(favIndexColumn3);
                        ayaPlaybackState3.surJuzNumber = cursor3.getInt(surJuzNumberColumn3);
                        ayaPlaybackState3.setSurJuzNameEng(cursor3.getString(surJuzNameEngColumn3));
                        ayaPlaybackState3.setSurJuzNameArab(cursor3.getString(surJuzNameArabColumn3));
                        ayaPlaybackState3.surJuzVerses = cursor3.getInt(surJuzVersesColumn3);
                        ayaPlaybackState3.startPage = cursor3.getInt(startPageColumn3);
                        ayaPlaybackState3.quranType = cursor3.getInt(quranTypeColumn3);
                        ayaPlaybackState3.surJuzStartIndex = cursor3.getInt(surJuzStartIndexColumn3);
                        ayaPlaybackState3.surJuzEndIndex = cursor3.getInt(surJuzEndIndexColumn3);
                        ayaPlaybackState3.fromSura = cursor3.getInt(fromSuraColumn3) != 0;
                        arrayList3.add(ayaPlaybackState3);
                    }
                    return arrayList3;
                } finally {
                    cursor3.close();
                    // Release follows close so the cursor is finished before the query returns to
                    // Room's pool; it runs whether the read succeeded or threw.
                    this.statement.release();
                }
            // Identical to id 2, including the early release, so finalize() skips this id too.
            case 3:
                // Same column list as every other branch; the query is released in the finally
                // below.
                Cursor cursor4 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int favIndexColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "favIndex");
                    int surJuzNumberColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "surJuzNumber");
                    int surJuzNameEngColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "surJuzNameEng");
                    int surJuzNameArabColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "surJuzNameArab");
                    int surJuzVersesColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "surJuzVerses");
                    int startPageColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "startPage");
                    int quranTypeColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "quranType");
                    int surJuzStartIndexColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "surJuzStartIndex");
                    int surJuzEndIndexColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "surJuzEndIndex");
                    int fromSuraColumn4 = CursorUtil.getColumnIndexOrThrow(cursor4, "fromSura");
                    // An exception from getColumnIndexOrThrow still reaches the finally, so the
                    // release happens even when no row was read.
                    ArrayList arrayList4 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        QuranFavModel ayaPlaybackState4 = new QuranFavModel();
                        ayaPlaybackState4.favIndex = cursor4.getInt(favIndexColumn4);
                        ayaPlaybackState4.surJuzNumber = cursor4.getInt(surJuzNumberColumn4);
                        ayaPlaybackState4.setSurJuzNameEng(cursor4.getString(surJuzNameEngColumn4));
                        ayaPlaybackState4.setSurJuzNameArab(cursor4.getString(surJuzNameArabColumn4));
                        ayaPlaybackState4.surJuzVerses = cursor4.getInt(surJuzVersesColumn4);
                        ayaPlaybackState4.startPage = cursor4.getInt(startPageColumn4);
                        ayaPlaybackState4.quranType = cursor4.getInt(quranTypeColumn4);
                        ayaPlaybackState4.surJuzStartIndex = cursor4.getInt(surJuzStartIndexColumn4);
                        ayaPlaybackState4.surJuzEndIndex = cursor4.getInt(surJuzEndIndexColumn4);
                        ayaPlaybackState4.fromSura = cursor4.getInt(fromSuraColumn4) != 0;
                        arrayList4.add(ayaPlaybackState4);
                    }
                    // The list is complete before the finally block runs, so the release below
                    // cannot change it.
                    return arrayList4;
                } finally {
                    cursor4.close();
                    this.statement.release();
                }
            // Handles id 4 and any id outside 0 to 3; finalize() releases the query only for 4.
            default:
                Cursor cursor5 = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int favIndexColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "favIndex");
                    int surJuzNumberColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "surJuzNumber");
                    int surJuzNameEngColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "surJuzNameEng");
                    int surJuzNameArabColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "surJuzNameArab");
                    int surJuzVersesColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "surJuzVerses");
                    int startPageColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "startPage");
                    int quranTypeColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "quranType");
                    int surJuzStartIndexColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "surJuzStartIndex");
                    int surJuzEndIndexColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "surJuzEndIndex");
                    int fromSuraColumn5 = CursorUtil.getColumnIndexOrThrow(cursor5, "fromSura");
                    ArrayList arrayList5 = new ArrayList(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        QuranFavModel ayaPlaybackState5 = new QuranFavModel();
                        ayaPlaybackState5.favIndex = cursor5.getInt(favIndexColumn5);
                        ayaPlaybackState5.surJuzNumber = cursor5.getInt(surJuzNumberColumn5);
                        ayaPlaybackState5.setSurJuzNameEng(cursor5.getString(surJuzNameEngColumn5));
                        ayaPlaybackState5.setSurJuzNameArab(cursor5.getString(surJuzNameArabColumn5));
                        ayaPlaybackState5.surJuzVerses = cursor5.getInt(surJuzVersesColumn5);
                        ayaPlaybackState5.startPage = cursor5.getInt(startPageColumn5);
                        ayaPlaybackState5.quranType = cursor5.getInt(quranTypeColumn5);
                        ayaPlaybackState5.surJuzStartIndex = cursor5.getInt(surJuzStartIndexColumn5);
                        ayaPlaybackState5.surJuzEndIndex = cursor5.getInt(surJuzEndIndexColumn5);
                        ayaPlaybackState5.fromSura = cursor5.getInt(fromSuraColumn5) != 0;
                        arrayList5.add(ayaPlaybackState5);
                    }
                    return arrayList5;
                } finally {
                    // As with ids 0 and 1, only the cursor is closed here.
                    cursor5.close();
                }
        }
    }

    // Variants 0, 1 and 4 are re-run, so their statement is released only here.
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Ids 2 and 3 already released their query in call(), so they reach only super.finalize(),
        // as every unlisted id does.
        switch (this.id) {
            case 0:
                // release() returns the query to the shared RoomSQLiteQuery pool, where a later
                // acquire can reuse its argument slots.
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 4:
                this.statement.release();
                return;
            default:
                // Object.finalize has an empty body, so this branch adds no cleanup.
                super.finalize();
                return;
        }
    }
}
