package com.easy.quranapp.onetooneclass.data.database.quran.db;

import androidx.room.RoomDatabase;

import app.data.dao.TypedDelegate;

public abstract class QuranRoomDatabase extends RoomDatabase {
    /**
     * volatile, so every thread sees the latest written instance.
     */
    public static volatile QuranRoomDatabase instance;

    public abstract TypedDelegate quranDao();
}
