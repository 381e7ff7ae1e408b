/*
 * Acts as a zero-argument function that builds one of four objects, picked by the integer
 * selector. Selectors 0 and 2 return a shared Room database, and 1 or any other value returns an
 * object wrapping a DAO. A database is built here only while its static instance field is null;
 * after that the stored instance is returned. The wrapper branches do not use the database
 * branches' results. They take the DAO from the application object instead.
 */
package app.provider

import android.content.Context
import androidx.room.Room
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranBookMDb
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranFavDatabase
import com.easy.quranapp.onetooneclass.data.database.quran.repository.FavoriteQuranLiveData
import com.easy.quranapp.onetooneclass.data.database.quran.repository.QuranBookMRepo

class DependencyProvider(
    val application: MainApplication,
    val selector: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val context: Context = application
                // Double-checked creation of the shared database instance
                if (QuranFavDatabase.instance == null) {
                    // Locking on the database class and checking again inside stops two threads
                    // that both saw null from each building a database.
                    synchronized(QuranFavDatabase::class.java) {
                        if (QuranFavDatabase.instance == null) {
                            val builder = Room.databaseBuilder(
                                context.applicationContext,
                                QuranFavDatabase::class.java,
                                "quranFavDatabase",
                            )
                            builder.addMigrations(QuranFavDatabase.migration)
                            QuranFavDatabase.instance = builder.build()
                        }
                    }
                }
                QuranFavDatabase.instance
            }
            1 -> {
                // When favDatabase is null, the safe call passes a null dao to
                // FavoriteQuranLiveData.
                val dao = application.favDatabase?.favDao()
                FavoriteQuranLiveData(dao)
            }
            2 -> {
                val context: Context = application
                // Double-checked creation of the shared database instance
                if (QuranBookMDb.instance == null) {
                    synchronized(QuranBookMDb::class.java) {
                        if (QuranBookMDb.instance == null) {
                            val builder = Room.databaseBuilder(
                                context.applicationContext,
                                QuranBookMDb::class.java,
                                "quranBookMDatabase",
                            )
                            builder.addMigrations(QuranBookMDb.migration)
                            QuranBookMDb.instance = builder.build()
                        }
                    }
                }
                QuranBookMDb.instance
            }
            else -> {
                // Any selector other than 0, 1 or 2 lands here, so 5 builds a QuranBookMRepo just
                // as 3 does.
                val dao = application.secondaryLazy.value?.bookmarkDao()
                QuranBookMRepo(dao)
            }
        }
    }
}
