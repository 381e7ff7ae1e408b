/*
 * Runs a prepared Room query against the database held by `database` and turns the result into
 * either a list of QuranBookMModel rows or a single integer, chosen by `kind`. call() opens a
 * cursor, reads it and closes it in a finally block, whether reading succeeds or throws. Kinds 0
 * and 1 build the same list and differ only in when `query` is released. Kind 0 keeps the query
 * until the instance is finalized, while every other kind releases it at the end of call(). Any
 * kind other than 0 or 1 takes the integer path.
 */
package app.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import model.QuranBookMModel
import java.util.concurrent.Callable

/**
 * `kind` picks both the result shape and when the query is released, and `query` is bound for the
 * life of the instance, so one instance serves one statement.
 */
class AyaListQuery(
    val database: QuranBookMDao,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<Any?> {

    /**
     * Returns an ArrayList<QuranBookMModel> for kinds 0 and 1 and an Int otherwise, so callers
     * must cast according to the kind they passed. Errors from the query or from a missing column
     * reach the caller after the cursor has been closed.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // The query is released in finalize() for this kind, not after each run
                val cursor = dbQuery(database.database, query, false, null)
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result set lacks any of these twelve
                    // columns, so the SELECT must return all of them.
                    val bookMIndexColumn = getColumnIndexOrThrow(cursor, "bookMIndex")
                    val ayaNumberColumn = getColumnIndexOrThrow(cursor, "ayaNumber")
                    val suraNumberColumn = getColumnIndexOrThrow(cursor, "suraNumber")
                    val ayaTextColumn = getColumnIndexOrThrow(cursor, "ayaText")
                    val startPageColumn = getColumnIndexOrThrow(cursor, "startPage")
                    val listYPosColumn = getColumnIndexOrThrow(cursor, "listYPos")
                    val surJuzNameEngColumn = getColumnIndexOrThrow(cursor, "surJuzNameEng")
                    val surJuzNameArabColumn = getColumnIndexOrThrow(cursor, "surJuzNameArab")
                    val quranTypeColumn = getColumnIndexOrThrow(cursor, "quranType")
                    val surJuzStartIndexColumn = getColumnIndexOrThrow(cursor, "surJuzStartIndex")
                    val surJuzEndIndexColumn = getColumnIndexOrThrow(cursor, "surJuzEndIndex")
                    val fromSuraColumn = getColumnIndexOrThrow(cursor, "fromSura")
                    // The list is presized to the row count, and a query with no rows yields an
                    // empty list, not null.
                    val arrayList = ArrayList<QuranBookMModel>(cursor.count)
                    // The cursor starts before the first row, so each pass reads the next row and
                    // the list keeps the cursor's order.
                    while (cursor.moveToNext()) {
                        val quranBookMModel = QuranBookMModel()
                        quranBookMModel.bookMIndex = cursor.getInt(bookMIndexColumn)
                        quranBookMModel.ayaNumber = cursor.getInt(ayaNumberColumn)
                        quranBookMModel.suraNumber = cursor.getInt(suraNumberColumn)
                        quranBookMModel.ayaText = cursor.getString(ayaTextColumn)
                        quranBookMModel.startPage = cursor.getInt(startPageColumn)
                        quranBookMModel.listYPos = cursor.getInt(listYPosColumn)
                        quranBookMModel.surJuzNameEng = cursor.getString(surJuzNameEngColumn)
                        quranBookMModel.surJuzNameArab = cursor.getString(surJuzNameArabColumn)
                        quranBookMModel.quranType = cursor.getInt(quranTypeColumn)
                        quranBookMModel.surJuzStartIndex = cursor.getInt(surJuzStartIndexColumn)
                        quranBookMModel.surJuzEndIndex = cursor.getInt(surJuzEndIndexColumn)
                        // The flag is stored as an integer: 0 becomes false and any other value,
                        // e.g. 1 or 2, becomes true.
                        quranBookMModel.fromSura = cursor.getInt(fromSuraColumn) != 0
                        arrayList.add(quranBookMModel)
                    }
                    return arrayList
                } finally {
                    // Only the cursor is closed here, so the query stays usable for repeated calls
                    // until finalize().
                    cursor.close()
                }
            }
            // Builds the same mapping as kind 0, but here the query is released at the end of the
            // run.
            1 -> {
                val cursor = dbQuery(database.database, query, false, null)
                try {
                    val bookMIndexColumn = getColumnIndexOrThrow(cursor, "bookMIndex")
                    val ayaNumberColumn = getColumnIndexOrThrow(cursor, "ayaNumber")
                    val suraNumberColumn = getColumnIndexOrThrow(cursor, "suraNumber")
                    val ayaTextColumn = getColumnIndexOrThrow(cursor, "ayaText")
                    val startPageColumn = getColumnIndexOrThrow(cursor, "startPage")
                    val listYPosColumn = getColumnIndexOrThrow(cursor, "listYPos")
                    val surJuzNameEngColumn = getColumnIndexOrThrow(cursor, "surJuzNameEng")
                    val surJuzNameArabColumn = getColumnIndexOrThrow(cursor, "surJuzNameArab")
                    val quranTypeColumn = getColumnIndexOrThrow(cursor, "quranType")
                    val surJuzStartIndexColumn = getColumnIndexOrThrow(cursor, "surJuzStartIndex")
                    val surJuzEndIndexColumn = getColumnIndexOrThrow(cursor, "surJuzEndIndex")
                    val fromSuraColumn = getColumnIndexOrThrow(cursor, "fromSura")
                    val arrayList = ArrayList<QuranBookMModel>(cursor.count)
                    while (cursor.moveToNext()) {
                        val quranBookMModel = QuranBookMModel()
                        quranBookMModel.bookMIndex = cursor.getInt(bookMIndexColumn)
                        quranBookMModel.ayaNumber = cursor.getInt(ayaNumberColumn)
                        quranBookMModel.suraNumber = cursor.getInt(suraNumberColumn)
                        quranBookMModel.ayaText = cursor.getString(ayaTextColumn)
                        quranBookMModel.startPage = cursor.getInt(startPageColumn)
                        quranBookMModel.listYPos = cursor.getInt(listYPosColumn)
                        quranBookMModel.surJuzNameEng = cursor.getString(surJuzNameEngColumn)
                        quranBookMModel.surJuzNameArab = cursor.getString(surJuzNameArabColumn)
                        quranBookMModel.quranType = cursor.getInt(quranTypeColumn)
                        quranBookMModel.surJuzStartIndex = cursor.getInt(surJuzStartIndexColumn)
                        quranBookMModel.surJuzEndIndex = cursor.getInt(surJuzEndIndexColumn)
                        quranBookMModel.fromSura = (cursor.getInt(fromSuraColumn) != 0)
                        arrayList.add(quranBookMModel)

                    }
                    return arrayList
                } finally {
                    cursor.close()
                    // release() hands the query back to Room's shared pool, so this instance must
                    // not be called again after this point.
                    query.release()
                }
            }
            else -> {
                // Single integer result, 0 when the query returns no rows
                val cursor = dbQuery(database.database, query, false, null)
                try {
                    // Only the first column of the first row is read, and any further rows or
                    // columns are ignored; e.g. a COUNT query returning 7 yields 7.
                    return if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
    }

    /**
     * Runs only when the garbage collector reclaims the instance, so for kind 0 the release
     * happens at an unpredictable time after the last call. Other kinds are skipped because call()
     * has already released their query.
     */
    protected fun finalize() {
        if (kind == 0)
            query.release()
    }
}
