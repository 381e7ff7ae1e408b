/*
 * Declares the Room database that exposes QuranRoomDao, plus a volatile slot for its shared
 * instance.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db;

import androidx.room.RoomDatabase;

import quran.QuranRoomDao;

public abstract class QuranRoomDatabase extends RoomDatabase {
    public static volatile QuranRoomDatabase instance;

    public abstract QuranRoomDao quranDao();
}
