/*
 * Declares a Room database that exposes ContentDaoHolder through ixrerelDao. It has static slots
 * for one shared instance, a lock object and a SixteenlineMigration, and no method in this class
 * fills instance.
 */
package com.easy.quranapp.onetooneclass.data.database.ixrerel.db;

import androidx.room.RoomDatabase;

import migration.SixteenlineMigration;

import content.ContentDaoHolder;

public abstract class IxrerelDatabase extends RoomDatabase {
    public static volatile IxrerelDatabase instance;

    public abstract ContentDaoHolder ixrerelDao();

    // Guards the creation of instance.
    public static final Object lock = new Object();

    public static final SixteenlineMigration migration = new SixteenlineMigration();
}
