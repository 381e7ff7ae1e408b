/*
 * Declares the Room database for SpiritualFavoriteDao, with a volatile shared-instance slot and a
 * static SharedHelpers object built with 0 and named migration.
 */
package com.easy.quranapp.onetooneclass.data.database.spiritual.db;

import app.helpers.SharedHelpers;

import androidx.room.RoomDatabase;

import dao.SpiritualFavoriteDao;

public abstract class SpiritualDatabase extends RoomDatabase {
    public static volatile SpiritualDatabase instance;

    public abstract SpiritualFavoriteDao spiritualDao();

    public static final SharedHelpers migration = new SharedHelpers(0);
}
