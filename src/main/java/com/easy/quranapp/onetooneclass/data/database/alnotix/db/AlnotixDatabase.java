/*
 * Declares the Room database that supplies an AzkaarFavoriteDao. getInstance does not build it
 * here but delegates to the shared AppDependencies object held in migration.
 */
package com.easy.quranapp.onetooneclass.data.database.alnotix.db;

import androidx.room.RoomDatabase;

import app.di.AppDependencies;

import dao.AzkaarFavoriteDao;

public abstract class AlnotixDatabase extends RoomDatabase {
    public abstract AzkaarFavoriteDao alnotixDao();
    public static volatile AlnotixDatabase instance;
    public static final AppDependencies migration = new AppDependencies(0);

    public static AlnotixDatabase getInstance(android.content.Context context) {
        return migration.getAlnotixDatabase(context);
    }
}
