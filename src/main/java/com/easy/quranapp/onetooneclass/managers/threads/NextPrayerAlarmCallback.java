package com.easy.quranapp.onetooneclass.managers.threads;

import android.app.AlarmManager;

import com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDao;
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel;
import com.landavo.sonicopt.enums.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import models.PrayerItemList;

/**
 * Receives a kotlin Result whose success value is a PrayerItemList, and always returns Unit,
 * whether the Result succeeded or failed.
 */
public final class NextPrayerAlarmCallback implements Function1<Object, Unit> {
    public final TimeFormat timeFormat;
    public final AlarmTriggerThread receiver;
    public final boolean repeating;
    /**
     * prayerDao holds the AlarmModel and settings holds the AlarmDao, so pass constructor
     * arguments by position, not by field name.
     */
    public final AlarmModel prayerDao;
    public final AlarmDao settings;
    public final String tag;
    public final int requestCode;
    public final AlarmManager alarmManager;

    public NextPrayerAlarmCallback(TimeFormat timeFormat, AlarmTriggerThread alarmTriggerThread, boolean repeating, AlarmModel alarmEntity, AlarmDao alarmDao, String tag, int requestCode, AlarmManager alarmManager) {
        this.timeFormat = timeFormat;
        this.receiver = alarmTriggerThread;
        this.repeating = repeating;
        this.prayerDao = alarmEntity;
        this.settings = alarmDao;
        this.tag = tag;
        this.requestCode = requestCode;
        this.alarmManager = alarmManager;
    }

    @Override
    public final Unit invoke(Object obj) {
        // On failure the value is null, so nothing is scheduled and nothing is thrown.
        PrayerItemList prayerItemList = (PrayerItemList) SetNextPrayerAlarmKt.successOrNull(obj);
        // Only a complete list of seven entries gets its alarms scheduled
        if (prayerItemList != null && !prayerItemList.getPrayers().isEmpty() && prayerItemList.getPrayers().size() == 7) {
            // The eight captured values are handed on in the same order as this class's
            // constructor.
            SetNextPrayerAlarmKt.launchNextPrayerAlarm(this.receiver, prayerItemList, this.timeFormat, this.repeating, this.prayerDao, this.settings, this.tag, this.requestCode, this.alarmManager);
        }
        return Unit.INSTANCE;
    }
}
