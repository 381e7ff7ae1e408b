/*
 * Room database for alarms; the volatile INSTANCE lets one thread see a singleton set by another.
 */
package com.easy.quranapp.onetooneclass.data.database.alarms.db;

import androidx.room.RoomDatabase;

public abstract class AlarmDb extends RoomDatabase {
    public static volatile AlarmDb INSTANCE;

    public abstract AlarmDao alarmDao();
}
