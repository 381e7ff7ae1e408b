/*
 * Declares the Room database for QuranFavDao. Like QuranBookMDb it keeps a volatile instance slot,
 * but its AppMigration is built with 1, 2 and 8.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.db;

import storage.AppMigration;

import androidx.room.RoomDatabase;

import app.data.dao.QuranFavDao;

public abstract class QuranFavDatabase extends RoomDatabase {
    public abstract QuranFavDao favDao();

    public static volatile QuranFavDatabase instance;
    public static final AppMigration migration = new AppMigration(1, 2, 8);
}
