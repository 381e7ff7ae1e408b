/*
 * Declares the Room database that hands out OnlineCacheDao, with a volatile slot for one shared
 * instance.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db;

import androidx.room.RoomDatabase;

import app.data.dao.OnlineCacheDao;

public abstract class DownAudioDb extends RoomDatabase {
    public static volatile DownAudioDb instance;

    public abstract OnlineCacheDao downAudioDao();
}
