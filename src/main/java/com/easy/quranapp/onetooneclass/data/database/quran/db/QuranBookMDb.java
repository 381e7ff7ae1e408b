/*
 * Declares the Room database for QuranBookMDao, with a volatile shared-instance slot and an
 * AppMigration built with 1, 2 and 7.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db;

import storage.AppMigration;

import androidx.room.RoomDatabase;

import app.data.dao.QuranBookMDao;

public abstract class QuranBookMDb extends RoomDatabase {
    public abstract QuranBookMDao bookmarkDao();

    public static volatile QuranBookMDb instance;
    public static final AppMigration migration = new AppMigration(1, 2, 7);
}
