// Stand-ins for two R8-merged holders of library statics as CallableTask calls them: j is
// Tasks.forResult, k is Room's CursorUtil.getColumnIndexOrThrow, o is Room's DBUtil.query.
package app.tasks

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TaskAndCursorStatics {
    fun j(value: Any?): Task<Any?> = Tasks.forResult(value)

    fun k(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}

object RoomQueryStatics {
    fun o(database: RoomDatabase, query: SupportSQLiteQuery): Cursor =
        androidx.room.util.query(database, query, false, null)
}
