package com.easy.quranapp.onetooneclass.managers.threads;

import android.app.AlarmManager;

import com.landavo.sonicopt.enums.TimeFormat;

import dao.AlarmDao;

import entities.AlarmEntity;

import functions.OneArgFunction;

import kotlin.Result;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.x_2;

import kotlin.Unit;

import prayers.PrayerItemList;

/**
 * Receives a kotlin Result whose success value is a PrayerItemList, and always returns Unit,
 * whether the Result succeeded or failed.
 */
public final class NextPrayerAlarmCallback implements OneArgFunction {
    public final TimeFormat timeFormat;
    public final AlarmTriggerThread receiver;
    public final boolean repeating;
    /**
     * prayerDao holds the AlarmEntity and settings holds the AlarmDao, so pass constructor
     * arguments by position, not by field name.
     */
    public final AlarmEntity prayerDao;
    public final AlarmDao settings;
    public final String tag;
    public final int requestCode;
    public final AlarmManager alarmManager;

    public NextPrayerAlarmCallback(TimeFormat timeFormat, AlarmTriggerThread alarmTriggerThread, boolean repeating, AlarmEntity alarmEntity, AlarmDao alarmDao, String tag, int requestCode, AlarmManager alarmManager) {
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
    public final Object invoke(Object obj) {
        // Unboxing comes first because the raw value is either the PrayerItemList or a failure,
        // and only isSuccess_impl tells which.
        Object value = ((Result) obj).unbox_impl();
        // On failure nothing is scheduled and nothing is thrown.
        if (Result.isSuccess_impl(value)) {
            PrayerItemList prayerItemList = (PrayerItemList) value;
            // Only a complete list of seven entries gets its alarms scheduled
            if (!prayerItemList.items.isEmpty() && prayerItemList.items.size() == 7) {
                kotlinx.coroutines.internal.e scope = x_2.b(F_2.b);
                // The eight captured values are handed on in the same order as this class's
                // constructor.
                x_2.o(scope, null, new AlarmTriggerThread$setNextPrayerDbNAlarms$2$1$1$1(prayerItemList, this.timeFormat, this.receiver, this.repeating, this.prayerDao, this.settings, this.tag, this.requestCode, this.alarmManager, null), 3);
            }
        }
        Result.exceptionOrNull_impl(value);
        return Unit.INSTANCE;
    }
}
