/*
 * Runs a prepared Room query on holder.db and maps every row into a list of either AyaItem (kind
 * 0) or SuraInfo (any other kind). call() opens a cursor, looks up the needed columns by name,
 * copies each row into a new model object and returns the filled ArrayList. The cursor is closed
 * and the query released in a finally block on both paths. As a result each instance serves a
 * single run, and the query is freed even when reading fails.
 */
package app.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import model.AyaItem
import model.SuraInfo
import java.util.concurrent.Callable
import quran.QuranRoomDao

/**
 * The constructor only stores its arguments, and nothing touches the database until call() is
 * invoked.
 */
class QuranTextQuery(
    val holder: QuranRoomDao,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<Any?> {

    /**
     * The declared return type is Any, so callers cast to ArrayList<AyaItem> or
     * ArrayList<SuraInfo> according to the kind they passed. An empty result gives an empty list.
     */
    override fun call(): Any {
        // Only 0 selects the aya mapping, and every other value, including negatives, takes the
        // sura branch.
        return if (kind == 0) {
            val cursor = dbQuery(holder.db, query, false, null)
            try {
                // All fifteen column positions are resolved before the loop. getColumnIndexOrThrow
                // throws if the query omits any of them, so e.g. a SELECT without page_number
                // fails before any row is read.
                val aya_index = getColumnIndexOrThrow(cursor, "aya_index")
                val sura_number = getColumnIndexOrThrow(cursor, "sura_number")
                val aya_number = getColumnIndexOrThrow(cursor, "aya_number")
                val indopak_text = getColumnIndexOrThrow(cursor, "indopak_text")
                val uthmani_text = getColumnIndexOrThrow(cursor, "uthmani_text")
                val eng_kanzul_irfan = getColumnIndexOrThrow(cursor, "eng_kanzul_irfan")
                val urdu_kanzul_irfan = getColumnIndexOrThrow(cursor, "urdu_kanzul_irfan")
                val is_ruku = getColumnIndexOrThrow(cursor, "isRuku")
                val is_sajda = getColumnIndexOrThrow(cursor, "isSajda")
                val para_number = getColumnIndexOrThrow(cursor, "para_number")
                val sura_ruku_number = getColumnIndexOrThrow(cursor, "sura_ruku_number")
                val sajda_number = getColumnIndexOrThrow(cursor, "sajda_number")
                val para_ruku_number = getColumnIndexOrThrow(cursor, "para_ruku_number")
                val total_ruku = getColumnIndexOrThrow(cursor, "total_ruku")
                val page_number = getColumnIndexOrThrow(cursor, "page_number")
                // Capacity comes from cursor.count, so the list need not grow while rows are
                // appended in cursor order.
                val arrayList = ArrayList<AyaItem>(cursor.count)
                while (cursor.moveToNext()) {
                    val ayaItem = AyaItem()
                    val str = ""
                    ayaItem.indopakText = str
                    ayaItem.uthmaniText = str
                    ayaItem.engKanzulIrfan = str
                    ayaItem.urduKanzulIrfan = str
                    ayaItem.ayaIndex = cursor.getInt(aya_index)
                    ayaItem.suraNumber = cursor.getInt(sura_number)
                    ayaItem.ayaNumber = cursor.getInt(aya_number)
                    ayaItem.indopakText = cursor.getString(indopak_text)
                    ayaItem.uthmaniText = cursor.getString(uthmani_text)
                    ayaItem.engKanzulIrfan = cursor.getString(eng_kanzul_irfan)
                    ayaItem.urduKanzulIrfan = cursor.getString(urdu_kanzul_irfan)
                    // The flags are stored as integers: 0 becomes false and any other value, such
                    // as 1, becomes true.
                    ayaItem.isRuku = cursor.getInt(is_ruku) != 0
                    ayaItem.isSajda = cursor.getInt(is_sajda) != 0
                    ayaItem.paraNumber = cursor.getInt(para_number)
                    ayaItem.suraRukuNumber = cursor.getInt(sura_ruku_number)
                    ayaItem.sajdaNumber = cursor.getInt(sajda_number)
                    ayaItem.paraRukuNumber = cursor.getInt(para_ruku_number)
                    ayaItem.totalRuku = cursor.getInt(total_ruku)
                    ayaItem.pageNumber = cursor.getInt(page_number)
                    arrayList.add(ayaItem)
                }
                arrayList
            } finally {
                cursor.close()
                // The query goes back to Room's pool here, so this instance must not be called a
                // second time.
                query.release()
            }
        } else {
            // Follows the same cursor and release lifecycle as the aya branch, but requires only
            // the eight sura columns.
            val cursor = dbQuery(holder.db, query, false, null)
            try {
                val sura_number = getColumnIndexOrThrow(cursor, "sura_number")
                val sura_name_arabic = getColumnIndexOrThrow(cursor, "sura_name_arabic")
                val sura_name_english = getColumnIndexOrThrow(cursor, "sura_name_english")
                val sura_city = getColumnIndexOrThrow(cursor, "sura_city")
                val sura_verses = getColumnIndexOrThrow(cursor, "sura_verses")
                val sura_start_page = getColumnIndexOrThrow(cursor, "sura_start_page")
                val sura_start_index = getColumnIndexOrThrow(cursor, "sura_start_index")
                val sura_end_index = getColumnIndexOrThrow(cursor, "sura_end_index")
                val arrayList = ArrayList<SuraInfo>(cursor.count)
                while (cursor.moveToNext()) {
                    val suraInfo = SuraInfo()
                    val str = ""
                    suraInfo.suraNameArabic = str
                    suraInfo.suraNameEnglish = str
                    suraInfo.suraNumber = cursor.getInt(sura_number)
                    suraInfo.suraNameArabic = cursor.getString(sura_name_arabic)
                    suraInfo.suraNameEnglish = cursor.getString(sura_name_english)
                    // sura_city is copied as its raw integer, and no conversion happens here.
                    suraInfo.suraCity = cursor.getInt(sura_city)
                    suraInfo.suraVerses = cursor.getInt(sura_verses)
                    suraInfo.suraStartPage = cursor.getInt(sura_start_page)
                    suraInfo.suraStartIndex = cursor.getInt(sura_start_index)
                    suraInfo.suraEndIndex = cursor.getInt(sura_end_index)
                    arrayList.add(suraInfo)
                }
                arrayList
            } finally {
                cursor.close()
                query.release()
            }
        }
    }
}
