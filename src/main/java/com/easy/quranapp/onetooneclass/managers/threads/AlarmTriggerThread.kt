/*
 * Schedules exact wake-up alarms for the five daily prayers and keeps a Room row with each alarm's
 * next time. startSettingPrayerAlarms must run first: it stores the application context and
 * preference manager that scheduleAlarm and fetchTomorrowTimes read later, builds the shared
 * AlarmDb, and moves the work onto an IO coroutine. Each prayer's time string goes through
 * parsePrayerTime into a Calendar for today. setPrayerDbNAlarms then inserts or updates the
 * database row and, when the time is still ahead, calls scheduleAlarm on the main dispatcher.
 * Times that have already passed are requested again for tomorrow and handed to
 * NextPrayerAlarmCallback along with this instance.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.room.Room

import analytics.AnalyticsLogger

import com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDb
import com.easy.quranapp.onetooneclass.managers.receivers.AlarmTriggerReceiver
import com.easy.quranapp.onetooneclass.utils.AppConst
import com.landavo.sonicopt.enums.TimeFormat
import com.landavo.sonicopt.manager.PrayerTimeManager
import com.landavo.sonicopt.manager.fetchSpecificDatePrayerTimes
import com.landavo.sonicopt.manager.fetchTodayPrayerTimes
import app.alarms.PrayerAlarmCallback
import models.PrayerCustomAngle
import models.PrayerManualCorrection

import dao.AlarmDao

import entity.AlarmEntity

import logging.ExceptionLogger

import models.PrayerItem

import prefs.PrayerSharedPrefManager

import prayertimes.HighLatAdaptation
import prayertimes.PrayerAdjustments

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.text.Regex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmTriggerThread {
    /**
     * Set only by startSettingPrayerAlarms; while it is null, scheduleAlarm sets nothing.
     */
    private var context: Context? = null
    private var prayerSharedPrefManager: PrayerSharedPrefManager? = null
    /**
     * Set from the system service in startSettingPrayerAlarms; the guard there skips all
     * scheduling if it is null.
     */
    internal var alarmManager: AlarmManager? = null
    /**
     * Both formats are shared by every parsePrayerTime call on this instance. Locale.US makes the
     * AM/PM markers parse as English text. SimpleDateFormat keeps parse state, so concurrent calls
     * on one instance share that state.
     */
    private val timeFormat24 = SimpleDateFormat("HH:mm", Locale.US)
    private val timeFormat12 = SimpleDateFormat("hh:mm a", Locale.US)

    /**
     * Created on first use by setPrayerAlarm or fetchTomorrowTimes, then reused for every later
     * prayer time request on this instance.
     */
    private val alarmManagerLazy: PrayerTimeManager by lazy {
        PrayerTimeManager()
    }


    fun startSettingPrayerAlarms(
        prayerList: List<PrayerItem>,
        timeFormat: TimeFormat,
        context: Context,
        prayerSharedPrefManager: PrayerSharedPrefManager
    ) {
        // Kept as the application context, which scheduleAlarm and later IO and callback work read
        // from this field.
        this.context = context.applicationContext
        this.prayerSharedPrefManager = prayerSharedPrefManager
        alarmManager = this.context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The database is built only when the application context is an Application; otherwise
        // alarmDao stays null and the guard below skips all scheduling.
        val dbContext = this.context as? Application
        val alarmDao: AlarmDao? = dbContext?.let {
            // Lazily create the shared alarm database instance
            if (AlarmDb.INSTANCE == null) {
                // Double-checked locking: the second null test inside the lock stops two threads
                // that both saw null from each building a database.
                synchronized(AlarmDb::class.java) {
                    if (AlarmDb.INSTANCE == null) {
                        AlarmDb.INSTANCE = Room.databaseBuilder(
                            it.applicationContext,
                            AlarmDb::class.java,
                            "alarmDatabase"
                        ).build()
                    }
                }
            }
            AlarmDb.INSTANCE?.alarmDao()
        }




        // Exactly seven entries are required; the extension skips all but the five prayers.
        if (prayerList.isNotEmpty() && prayerList.size == 7 && alarmManager != null && alarmDao != null) {

            // A new scope on the IO dispatcher, so the Room calls inside run off the main thread;
            // nothing in this class ties it to a lifecycle or cancels it.
            CoroutineScope(Dispatchers.IO).launch {
                startSettingPrayerAlarms(prayerList, alarmDao, timeFormat, this)
            }
        } else {
            // Every failed condition ends here, not only a null DAO, and no alarms are set.
            Log.d("alarmsTrigger", "startSettingPrayerAlarms: alarmDao Null")
        }
    }


    /**
     * The bell of one prayer: on sets the day's exact alarms again from the saved place and
     * settings, as after a time change; off cancels this prayer's alarm, whose request code is its
     * number alarmID (Fajr 1 to Isha 5).
     */
    fun setPrayerAlarm(context: Context, prefs: PrayerSharedPrefManager, alarmID: Int, on: Boolean) {
        if (on) {
            // Recomputes today's times from the stored coordinates, method, corrections and
            // angles; the results go to PrayerAlarmCallback, not to this instance.
            fetchTodayPrayerTimes(
                alarmManagerLazy, prefs.currentLatitude, prefs.currentLongitude, prefs.highLatitudeAdjustment,
                prefs.asrJuristicMethod, prefs.prayerTimeConvention, prefs.timeFormat,
                PrayerManualCorrection(
                    prefs.fajrCorrectionMinutes, prefs.dhuhrCorrectionMinutes, prefs.asrCorrectionMinutes,
                    prefs.maghribCorrectionMinutes, prefs.ishaCorrectionMinutes
                ),
                PrayerCustomAngle(prefs.customFajrAngle, prefs.customIshaAngle),
                PrayerAlarmCallback(context.applicationContext, prefs, 1)
            )
        } else {
            val intent = Intent(context, AlarmTriggerReceiver::class.java)
            // FLAG_NO_CREATE returns null when no matching broadcast exists, so nothing is
            // cancelled for a prayer that was never scheduled. Intent matching ignores extras, so
            // this bare intent matches the one scheduleAlarm built with the same request code.
            PendingIntent.getBroadcast(context, alarmID, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
                ?.let { (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it) }
        }
    }


    /**
     * Schedules the five prayers from the first map only, with fixed alarm IDs 0 to 4 in the order
     * Fajr, Zuhr, Asr, Maghrib, Isha. Each !! throws when its key is absent, and the prayers after
     * it are then not scheduled.
     */
    private suspend fun CoroutineScope.process(
        alarmManager: AlarmManager,
        alarmDao: AlarmDao,
        locsPrayerTimeHashMapArray: ArrayList<HashMap<String, String>>,
        timeFormat: TimeFormat
    ) {



        // For HOUR_12 the plain keys are read and parsed as 24-hour times; any other format reads
        // the _12 keys and parses them as 12-hour times.
        if (timeFormat == TimeFormat.HOUR_12) {
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_24,
                AppConst.PRAYER_FAJR,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_FAJR]!!,
                0,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_24,
                AppConst.PRAYER_ZUHR,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_ZUHR]!!,
                1,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_24,
                AppConst.PRAYER_ASR,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_ASR]!!,
                2,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_24,
                AppConst.PRAYER_MAGHRIB,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_MAGHRIB]!!,
                3,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_24,
                AppConst.PRAYER_ISHAA,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_ISHAA]!!,
                4,
            )
        } else {
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_12,
                AppConst.PRAYER_FAJR,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_FAJR_12]!!,
                0,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_12,
                AppConst.PRAYER_ZUHR,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_ZUHR_12]!!,
                1,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_12,
                AppConst.PRAYER_ASR,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_ASR_12]!!,
                2,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_12,
                AppConst.PRAYER_MAGHRIB,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_MAGHRIB_12]!!,
                3,
            )
            setPrayerDbNAlarms(
                null,
                alarmManager,
                alarmDao,
                TimeFormat.HOUR_12,
                AppConst.PRAYER_ISHAA,
                locsPrayerTimeHashMapArray[0][AppConst.PRAYER_ISHAA_12]!!,
                4,
            )
        }

    }


    /**
     * Chooses one of four paths by whether a row was passed and whether today's time is still
     * ahead. With no row, a future time gets a new row and an alarm under alarmID, and a past time
     * asks for tomorrow with that alarmID. With a row, a future time updates the row and schedules
     * under its id, and a past time asks for tomorrow with the row and alarmID -1. Example: at
     * 13:00, Asr "15:30" gives today at 15:30, which is ahead, so it is stored and scheduled.
     */
    internal suspend fun setPrayerDbNAlarms(
        alarm: AlarmEntity?,
        alarmManager: AlarmManager,
        alarmDao: AlarmDao,
        timeFormat: TimeFormat,
        prayerName: String,
        prayerTimeReadOnly: String,
        alarmID: Int
    ) {


        val prayerTime: Calendar?
        if (timeFormat == TimeFormat.HOUR_12) {
            prayerTime = parsePrayerTime(prayerTimeReadOnly, false, false)
        } else {
            prayerTime = parsePrayerTime(prayerTimeReadOnly, true, false)
        }
        // A malformed time string drops this prayer with no row and no alarm.
        if (prayerTime == null) return

        val currentTimeMillis = prayerTime.timeInMillis



        if (alarm == null) {
            //db me wo alarm time nhi jiska name provided hai

            val calendar = Calendar.getInstance()
            // The test is strict, so a prayer at exactly the current millisecond counts as passed,
            // the same as with the >= test below.
            if (currentTimeMillis > calendar.timeInMillis) {
                //prayer time hasn't come
                val entity =
                    AlarmEntity(prayerName = prayerName, prayerTimeInMilis = prayerTime.timeInMillis)
                alarmDao.insertAlarm(entity)

                // The database write finishes on the caller's dispatcher before the switch;
                // scheduling runs on Main only after that.
                withContext(Dispatchers.Main) {
                    scheduleAlarm(
                        alarmID,
                        prayerName,
                        prayerTime.timeInMillis,
                        alarmManager,
                        prayerTimeReadOnly
                    )
                }
            } else {
                //prayer time has already come so get timings for tomorrow later on

                fetchTomorrowTimes(
                    null,
                    alarmManager,
                    alarmDao,
                    timeFormat,
                    prayerName,
                    isPreviousDayTime = false,
                    alarmID = alarmID
                )
            }
        } else {
            //alarm found in db
            val currentTimeMillis = Calendar.getInstance().timeInMillis
            if (currentTimeMillis >= prayerTime.timeInMillis) {
                //prayer has already come
                //fetch tomorrow timings
                fetchTomorrowTimes(
                    alarm,
                    alarmManager,
                    alarmDao,
                    timeFormat,
                    prayerName,
                    isPreviousDayTime = true,
                    alarmID = -1
                )


            } else {
                //prayer time hasn't been come
                //first update db

                alarmDao.updateAlarm(
                    prayerTime.timeInMillis,
                    id = alarm.id
                )

                //set the alarm set broadcast with received prayertimemilis and prayerName

                withContext(Dispatchers.Main) {
                    // The row's id, not alarmID, becomes the PendingIntent request code, so
                    // rescheduling an existing row replaces its earlier alarm.
                    scheduleAlarm(
                        alarm.id,
                        alarm.prayerName,
                        prayerTime.timeInMillis,
                        alarmManager,
                        prayerTimeReadOnly
                    )
                }

            }


        }


    }

    /**
     * Does nothing while prayerSharedPrefManager is unset, which is the case until
     * startSettingPrayerAlarms has run on this instance. Otherwise it requests the times for the
     * date one day ahead. NextPrayerAlarmCallback gets those times together with this instance and
     * all the arguments, so the follow-up storing and scheduling happens there.
     */
    fun fetchTomorrowTimes(
        alarm: AlarmEntity?,
        alarmManager: AlarmManager,
        alarmDao: AlarmDao,
        timeFormat: TimeFormat,
        prayerName: String,
        isPreviousDayTime: Boolean,
        alarmID: Int
    ) {
        prayerSharedPrefManager?.let {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            fetchSpecificDatePrayerTimes(
                alarmManagerLazy,
                it.lat(),
                it.lng(),
                calendar.time,
                it.madhab(),
                it.tuning(),
                it.method(),
                timeFormat,
                PrayerAdjustments(
                    it.fajrAdjust(),
                    it.zuhrAdjust(),
                    it.asrAdjust(),
                    it.maghribAdjust(),
                    it.ishaaAdjust()
                ),
                HighLatAdaptation(
                    it.fajrAdaptation(), it.ishaaAdaptation()
                ),
                NextPrayerAlarmCallback(
                    timeFormat, this,
                    isPreviousDayTime, alarm, alarmDao,
                    prayerName, alarmID, alarmManager
                )
            )
        }
    }


    /**
     * Builds a Calendar for today, or for tomorrow when isNextDay is set, with the parsed hour and
     * minute and seconds set to zero. The input must fully match the chosen pattern after
     * cleaning, or the result is null. Example: "٠٥:٣٠ م" becomes "05:30 PM", matches the 12-hour
     * pattern, and gives today at 17:30:00.
     */
    @SuppressLint("SimpleDateFormat")
    fun parsePrayerTime(prayerNameParse: String, prayerNames24: Boolean, isNextDay: Boolean): Calendar? {


        // Covers both the Persian and the Arabic-Indic digit blocks; every other character passes
        // through unchanged.
        val persianToEnglishDigits = mapOf(
            '۰' to '0', '۱' to '1', '۲' to '2', '۳' to '3', '۴' to '4',
            '۵' to '5', '۶' to '6', '۷' to '7', '۸' to '8', '۹' to '9',
            '٠' to '0', '١' to '1', '٢' to '2', '٣' to '3', '٤' to '4',
            '٥' to '5', '٦' to '6', '٧' to '7', '٨' to '8', '٩' to '9'
        )


        var cleaned = prayerNameParse
            .map { persianToEnglishDigits[it] ?: it }
            .joinToString("")

        cleaned = cleaned
            .replace("am", "AM", ignoreCase = true)
            .replace("pm", "PM", ignoreCase = true)

        // In each alternation the full word comes before its one-letter abbreviation, so the whole
        // word is replaced rather than only its first letter.
        cleaned = cleaned
            .replace("(?i)am|صباحًا|ص".toRegex(), "AM")  // replaces am/ص/صباحًا with AM
            .replace("(?i)pm|مساءً|م".toRegex(), "PM")  // replaces pm/م/مساءً with PM

        // Direction marks and embeddings that come with right-to-left text would otherwise make
        // the anchored patterns below fail.
        cleaned = cleaned
            .replace(Regex("[\\u200E\\u200F\\u202A-\\u202E\\u2066-\\u2069]"), "")
            .trim()


        // The 24-hour pattern accepts one- or two-digit hours, such as "5:07" or "23:59". The
        // 12-hour pattern accepts hours 1 to 12 with an optional space before AM or PM.
        val pattern = if (prayerNames24) {
            "^([01]?\\d|2[0-3]):[0-5]\\d$"
        } else {
            "(?i)^(0?[1-9]|1[0-2]):[0-5]\\d ?(AM|PM)$"
        }
        val prayerTime = cleaned.matches(pattern.toRegex())


        if (prayerTime) {

            val format = if (prayerNames24) timeFormat24 else timeFormat12
            var date: Date? = null
            try {
                date = format.parse(cleaned)

            } catch (e: ParseException) {
                // Logs the failure and leaves date null, so the function returns null below.
                ExceptionLogger.logException("prayerNameParseException",
                    Exception("AlarmTrigger Thread ParseException getDateFromPrayerName "))
                Log.d("PrayerTime", "Failed to parse: $e")

            }
            date?.let {


                val today = Calendar.getInstance()
                today.time = Date()
                if (isNextDay) {
                    today.add(Calendar.DAY_OF_MONTH, 1)
                }

                val parsedPrayerTime = Calendar.getInstance()
                parsedPrayerTime.time = date


                if (prayerNames24) {
                    today.set(Calendar.HOUR_OF_DAY, parsedPrayerTime[Calendar.HOUR_OF_DAY])

                } else {
                    // HOUR and AM_PM together give the 12-hour clock time; for example, 05:30 PM
                    // sets HOUR 5 and AM_PM to PM, which yields HOUR_OF_DAY 17.
                    today.set(Calendar.HOUR, parsedPrayerTime[Calendar.HOUR])

                    today.set(Calendar.AM_PM, parsedPrayerTime[Calendar.AM_PM])

                }
                today.set(Calendar.MINUTE, parsedPrayerTime[Calendar.MINUTE])
                today.set(Calendar.SECOND, 0)

                return today

            } ?: return null


        } else {

            return null
        }


    }


    /**
     * Registers one exact wall-clock alarm that broadcasts to AlarmTriggerReceiver with the
     * prayer's ID, name, time and display string as extras. The request code is id, so a later
     * call with the same id replaces this alarm. On Android 12 and later, if exact alarms are not
     * permitted, the old alarm is still cancelled and no new one is set.
     */
    internal fun scheduleAlarm(
        id: Int,
        prayerName: String,
        prayerTimeMils: Long,
        alarmManager: AlarmManager,
        prayerTimeReadOnly: String

    ) {
        context?.let { ctx ->
            val intent = Intent(ctx, AlarmTriggerReceiver::class.java)
            intent.putExtra("alarmID", id)
            intent.putExtra("prayerName", prayerName)
            intent.putExtra("prayTimeMillis", prayerTimeMils)
            intent.putExtra("prayerTimeReadOnly", prayerTimeReadOnly)

            // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent so the new extras take
            // effect.
            val pendingIntent = PendingIntent.getBroadcast(
                ctx,
                id, // Unique ID for each prayer
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Clears any alarm already set for this request code before the new one is set.
            alarmManager.cancel(pendingIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    // RTC_WAKEUP counts wall-clock milliseconds and wakes the device; the
                    // AllowWhileIdle variant can also fire while the device is idle.
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        prayerTimeMils,
                        pendingIntent
                    )
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    prayerTimeMils,
                    pendingIntent
                )
            }


        }
    }

}
