/*
 * Runs as a foreground service that raises a prayer alarm and then shuts itself down. A start
 * intent with no recognised action carries a prayer name, display time and timestamp; if the
 * timestamp is within five minutes of now, onStartCommand posts an alarm notification and then
 * either plays an audio asset through ExoPlayer or calls scheduleUpdate. scheduleUpdate
 * recalculates prayer times from the saved location and settings, and on every call it also arms a
 * five-second main-thread timer that stops the service. Intents carrying the OK or stop action end
 * the service at once, and onDestroy cancels the timer and releases the player.
 */
package com.easy.quranapp.onetooneclass.managers.services

import app.data.dao.QuranBookMDao
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.easy.quranapp.onetooneclass.common.viewmodel.hasNotificationPermission
import com.easy.quranapp.onetooneclass.managers.threads.AlarmTriggerThread
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.landavo.sonicopt.manager.PrayerTimeManager
import com.landavo.sonicopt.manager.fetchTodayPrayerTimes
import app.dispatch.ChannelCompat

import app.prayer.PrayerQuotes
import app.provider.NotificationChannels
import prayertimes.CorrectionSettings
import prayertimes.CustomAngles
import preferences.PrayerSettingsPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * A LifecycleService, so lifecycleScope is available to playAzan and the coroutine it launches
 * ends when the service is destroyed.
 */
class PrayerAlarmService : LifecycleService() {

    /**
     * Created freshly in onStartCommand for each start intent without an action; until then it is
     * null and scheduleUpdate skips the recalculation.
     */
    private var prayerSharedPrefManager: PrayerSettingsPrefs? = null
    private var prayerTimeManager: PrayerTimeManager? = null
    private var prayerName: String = ""
    private var prayerTimeReadOnly: String = ""
    private var prayerAlarmQuotes: PrayerQuotes? = null
    internal var threadManager: AlarmTriggerThread? = null
    /**
     * Epoch milliseconds of the prayer, read from the start intent; it stays 0 when the extra is
     * missing, which skips the alarm.
     */
    private var prayTimeMillis: Long = 0
    /**
     * Built in playAzan and released in onDestroy; it is null while no audio has been started.
     */
    internal var player: ExoPlayer? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Main-looper handler that holds the pending stopSelf posted by scheduleUpdate.
     */
    private var callbackHandler: Handler? = null

    /**
     * Separate fixed IDs keep the ongoing service notification apart from the alarm, so cancelling
     * the alarm on OK leaves the service notification in place.
     */
    private val foregroundNotificationId = 992299
    private val alarmNotificationId = 993399

    // Stopping Service Actions
    private val prayerOkAction = "ACTION_PRAYER_OK_SERVICE"
    /**
     * Delivered by tapping the body of the foreground notification; onStartCommand answers it with
     * stopSelf.
     */
    private val stopServiceAction = "STOP_PRAY_FOREGROUND_SERVICE"
    internal val alarmTag = "prayAlarmTag"

    /**
     * Ends an alarm cycle. When prefs, manager and thread helper all exist and a location is
     * saved, it recalculates prayer times. Whether or not that runs, it schedules the service to
     * stop five seconds later.
     */
    fun scheduleUpdate() {
        val prefs = prayerSharedPrefManager
        val manager = prayerTimeManager

        // A latitude or longitude of exactly 0.0 counts as no saved location, so no calculation is
        // started.
        if (prefs != null && manager != null && threadManager != null &&
            prefs.currentLatitude != 0.0 && prefs.currentLongitude != 0.0
        ) {

            // Results come back through DailyPrayerTimesCallback, which is given this service and
            // the prefs; the service stays alive only until the five-second stop below fires.
            manager.calculatePrayerTimes(
                lat = prefs.currentLatitude,
                lon = prefs.currentLongitude,
                highLatitudeAdjustment = prefs.highLatitudeAdjustment,
                asrJuristicMethod = prefs.asrJuristicMethod,
                prayerTimeConvention = prefs.prayerTimeConvention,
                timeFormat = prefs.timeFormat,
                correctionSettings = CorrectionSettings(
                    Fajr = prefs.fajrCorrectionMinutes,
                    Dhuhr = prefs.dhuhrCorrectionMinutes,
                    Asr = prefs.asrCorrectionMinutes,
                    Maghrib = prefs.maghribCorrectionMinutes,
                    Isha = prefs.ishaCorrectionMinutes
                ),
                customAngles = CustomAngles(
                    customFajrAngle = prefs.customFajrAngle,
                    customIshaAngle = prefs.customIshaAngle
                ),
                callback = DailyPrayerTimesCallback(this, prefs, this)
            )
        }
        // The old callback is removed before the new one is posted, so only one stop is ever
        // pending and each call pushes it back. For example, calls at 0 s and 3 s end the service
        // at 8 s, not at 5 s.
        callbackHandler?.removeCallbacks(retryRunnable)
        callbackHandler = null
        callbackHandler = Handler(Looper.getMainLooper())
        callbackHandler?.postDelayed(retryRunnable, 5000)

    }

    /**
     * Initialised when the service is constructed, so it already exists before any call to
     * scheduleUpdate can post it.
     */
    private val retryRunnable = Runnable { stopSelf() }

    /**
     * Plays an audio file from the app assets. A null context or a URI with an empty path falls
     * back to scheduleUpdate instead of playing.
     */
    fun playAzan(context: Context?, prayerAlarmSound: String) {
        if (context == null) {
            scheduleUpdate()
            return
        }
        val uri = "asset:///$prayerAlarmSound".toUri()
        if (uri.path.isNullOrEmpty()) {
            scheduleUpdate()
            return
        }
        // The player is built and driven on the main thread, so its listener callbacks arrive on
        // that thread too.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val trackSelector = DefaultTrackSelector(this@PrayerAlarmService)
                // Only audio is played, so the first renderer is switched off
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setRendererDisabled(0, true)
                        .build()
                )
                val dataSourceFactory = DefaultDataSource.Factory(this@PrayerAlarmService)
                val playerInstance = ExoPlayer.Builder(this@PrayerAlarmService)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                    .build()
                player = playerInstance
                // Passing true lets the player manage audio focus for this playback.
                playerInstance.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .build(),
                    true
                )
                player?.apply {
                    setMediaItem(MediaItem.fromUri(uri))
                    prepare()
                    playWhenReady = true
                }
                // The listener is attached after playback has been requested; it is the shared
                // instance that onDestroy detaches.
                player?.addListener(playerListener)
            } catch (e: Exception) {
                // Any failure while building or preparing the player still reaches scheduleUpdate,
                // so the service stops after five seconds instead of lingering.
                scheduleUpdate()
            }
        }
    }

    internal val playerListener = AudioPlayerListener(this, 0)

    /**
     * Promotes the service to the foreground with an ongoing notification that has an OK button.
     * Below Android O nothing happens and startForeground is never called.
     */
    fun startForegroundNotification(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Request codes come from the current time cut down to an Int, which keeps only the
            // low 32 bits, so the value can be negative.
            val servicePrayOKBtnRequestCode = System.currentTimeMillis().toInt()
            val servicePrayStopRequestCode = System.currentTimeMillis().toInt()

            // The OK button sends prayerOkAction back to this service; onStartCommand then cancels
            // the alarm notification and stops.
            val servicePrayOKButtonIntent =
                Intent(context, PrayerAlarmService::class.java).apply {
                    action = prayerOkAction

                }

            val servicePrayOKBtnPendingIntent =
                NotificationChannels.createForegroundServicePendingIntent(
                    context,
                    servicePrayStopRequestCode,
                    servicePrayOKButtonIntent
                )

            // Tapping the body delivers stopServiceAction together with the stopPrayerService
            // extra.
            val servicePrayStopPendingIntent =
                Intent(
                    this@PrayerAlarmService,
                    PrayerAlarmService::class.java
                ).apply {
                    action = stopServiceAction
                    putExtra("stopPrayerService", true)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.let {
                    NotificationChannels.createDownloadPendingIntent(
                        this@PrayerAlarmService,
                        servicePrayOKBtnRequestCode,
                        it
                    )
                }

            // autoCancel(false) keeps the notification after a tap, and onlyAlertOnce stops it
            // from alerting again each time onStartCommand posts it once more.
            val notification = NotificationCompat.Builder(context, "prayer_alarm_fore_service_channel_id").apply {
                setSmallIcon(2131165858)
                setOnlyAlertOnce(true)
                setAutoCancel(false)
                setCategory(NotificationCompat.CATEGORY_ALARM)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentTitle(context.getString(2131886558))
                setContentText(context.getString(2131886557))
                servicePrayStopPendingIntent?.let {
                    setContentIntent(it)
                }
                servicePrayOKBtnPendingIntent?.let {
                    addAction(android.R.drawable.checkbox_on_background, context.getString(2131886569), it)
                }
            }.build()

            // Reusing the same ID means later calls update the one notification instead of adding
            // new ones.
            startForeground(foregroundNotificationId, notification)
        }
    }

    /**
     * Picks a random quote from the list for the given prayer; unknown names use the Fajr list,
     * and "Offer Prayer" is returned while the quotes are null. random() throws if the chosen list
     * is empty.
     */
    fun getPrayerQuote(prayerName: String): String {
        prayerAlarmQuotes?.let { db ->
            return when (prayerName) {
                "Fajr" -> db.fajrQuotes.random()
                "Zuhr" -> db.zuhrQuotes.random()
                "Asr" -> db.asrQuotes.random()
                "Maghrib" -> db.maghribQuotes.random()
                "Isha" -> db.ishaQuotes.random()
                else -> db.fajrQuotes.random()
            }
        } ?: return "Offer Prayer"

    }

    /**
     * Creates the foreground channel if it is missing, then goes foreground right away, before
     * onStartCommand runs.
     */
    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager = manager

        // The channel is created only when the lookup returns null, so later service creations
        // reuse the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            NotificationChannels.getPrayerForegroundChannel(manager) == null
        ) {
            NotificationChannels.noOpPrayer()
            val serviceChannel = NotificationChannels.createPrayerForegroundChannel()
            NotificationChannels.setPrayerAlarmDescription(serviceChannel)
            notificationManager?.createNotificationChannel(serviceChannel)
        }
        startForegroundNotification(applicationContext)
    }


    /**
     * Handles three cases: the stop action, the OK action, and an alarm intent. Every path returns
     * START_NOT_STICKY, so the system does not restart the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Posted again on every start, before branching, so even the stop and OK paths run in the
        // foreground.
        startForegroundNotification(applicationContext)
        if (intent?.action == stopServiceAction) {
            stopSelf()
        } else {
            // The alarm notification is cancelled only while notification permission is held; the
            // service stops either way.
            if (intent?.action == prayerOkAction) {
                val prayerServicePersistent =
                    applicationContext.hasNotificationPermission()
                if (prayerServicePersistent) {
                    notificationManager?.cancel(alarmNotificationId)
                }
                stopSelf()
            } else {
                // Every alarm start builds new settings, calculator, thread helper and quote
                // objects, replacing any left from an earlier start.
                val localPrayerSharedPreferences: SharedPreferences =
                    getSharedPreferences("prayer_preferences", MODE_PRIVATE)
                prayerSharedPrefManager = PrayerSettingsPrefs(localPrayerSharedPreferences)
                prayerTimeManager = PrayerTimeManager()
                threadManager = AlarmTriggerThread()
                prayerAlarmQuotes = PrayerQuotes()
                intent?.let {
                    it.getIntExtra("alarmID", -1)
                    // A missing extra becomes the text "null", because calling toString on a null
                    // String gives "null"; that text is not empty and passes the check below.
                    prayerName = it.getStringExtra("prayerName").toString()
                    prayerTimeReadOnly = it.getStringExtra("prayerTimeReadOnly").toString()
                    prayTimeMillis = it.getLongExtra("prayTimeMillis", 0)
                    // Five minutes, which is 300000 ms.
                    val toleranceRange = 5 * 60 * 1000L

                    if (prayTimeMillis > 0 && prayerName.isNotEmpty() &&
                        prayerTimeReadOnly.isNotEmpty()
                    ) {
                        val currentTime = System.currentTimeMillis()
                        // abs accepts starts on either side of the prayer time. A prayer at
                        // 12:00:00 with a start at 12:04:59 gives 299000 ms and the alarm fires; a
                        // start at 12:05:01 gives 301000 ms and only scheduleUpdate runs.
                        val timeDifference = abs(currentTime - prayTimeMillis)

                        if (timeDifference in 0..toleranceRange) {
                            val defaultRingtoneUri =
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                            // The truncated timestamp plus one serves as the request code for the
                            // one-shot intent that opens MainActivity.
                            val localNotificationID = System.currentTimeMillis().toInt()
                            val localPrayerPendingIntent =
                                Intent(
                                    this@PrayerAlarmService,
                                    MainActivity::class.java
                                ).apply {
                                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    // Add a custom flag to indicate the notification was clicked
                                    putExtra("stopPrayerService", true)
                                }.let { localNotificationIntent ->
                                    PendingIntent.getActivity(
                                        this@PrayerAlarmService,
                                        localNotificationID + 1,
                                        localNotificationIntent,
                                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                                    )
                                }

                            // The alarm channel is created only if it is missing; this is a
                            // different channel from the foreground one made in onCreate.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                notificationManager?.let { ChannelCompat.getPrayerAlarmChannel(it) } == null) {
                                NotificationChannels.noOpPrayer()
                                val serviceChannel = NotificationChannels.createPrayerAlarmChannel()
                                NotificationChannels.setPrayerAlarmDescription(serviceChannel)
                                notificationManager?.createNotificationChannel(serviceChannel)
                            }
                            // The ringtone, public visibility and high priority make this the
                            // audible alarm, unlike the ongoing service notification.
                            val notification = NotificationCompat.Builder(applicationContext, "prayer_alarm_service_channel_id").apply {
                                setSmallIcon(2131165858)
                                setSound(defaultRingtoneUri)
                                setOnlyAlertOnce(true)
                                setAutoCancel(true)
                                setCategory(NotificationCompat.CATEGORY_ALARM)
                                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                setPriority(NotificationCompat.PRIORITY_HIGH)
                                // Spaces before am and pm are dropped. For example, " 5:30 pm"
                                // gives the title "Fajr starts at: 5:30pm | Time to Pray".
                                setContentTitle("$prayerName starts at: ${
                                    prayerTimeReadOnly
                                        .trim()
                                        .replace(" pm", "pm")
                                        .replace(" am", "am")} | Time to Pray"
                                )
                                setContentText(getPrayerQuote(prayerName))
                                setStyle(NotificationCompat.BigTextStyle().bigText(getPrayerQuote(prayerName)))
                                localPrayerPendingIntent?.let { pendingIntent ->
                                    setContentIntent(pendingIntent)
                                }
                            }.build()

                            // The fixed ID means a new alarm replaces the previous one, and the OK
                            // action can cancel it.
                            notificationManager?.notify(alarmNotificationId, notification)

                            // Each prayer name has its own preference flag, with "Zuhr" mapped to
                            // the dhuhr key. Every enabled prayer plays the same asset, while a
                            // disabled prayer or an unknown name goes to scheduleUpdate.
                            prayerSharedPrefManager?.let { prefs ->
                                if (prayerName.isNotEmpty()) {
                                    when (prayerName) {
                                        "Fajr" -> {
                                            if (prefs.prefs.getBoolean("alarm_prayer_fajr", false)) {
                                                playAzan(applicationContext, "azan/azan_1.mp3")
                                            } else {
                                                scheduleUpdate()
                                            }
                                        }

                                        "Zuhr" -> {
                                            if (prefs.prefs.getBoolean("alarm_prayer_dhuhr", false)) {
                                                playAzan(applicationContext, "azan/azan_1.mp3")
                                            } else {
                                                scheduleUpdate()
                                            }
                                        }

                                        "Asr" -> {
                                            if (prefs.prefs.getBoolean("alarm_prayer_asr", false)) {
                                                playAzan(applicationContext, "azan/azan_1.mp3")
                                            } else {
                                                scheduleUpdate()
                                            }
                                        }

                                        "Maghrib" -> {
                                            if (prefs.prefs.getBoolean("alarm_prayer_maghrib", false)) {
                                                playAzan(applicationContext, "azan/azan_1.mp3")
                                            } else {
                                                scheduleUpdate()
                                            }
                                        }

                                        "Isha" -> {
                                            if (prefs.prefs.getBoolean("alarm_prayer_isha", false)) {
                                                playAzan(applicationContext, "azan/azan_1.mp3")
                                            } else {
                                                scheduleUpdate()
                                            }
                                        }

                                        else -> scheduleUpdate()
                                    }
                                } else {
                                    scheduleUpdate()
                                }
                            } ?: scheduleUpdate()
                            // Returning here skips the fallback scheduleUpdate below, so an alarm
                            // that plays audio does not also start the five-second stop from this
                            // point.
                            return START_NOT_STICKY
                        }
                    }
                    // Reached when extras are missing or empty, or when the start falls outside
                    // the five-minute window.
                    scheduleUpdate()
                } ?: run {
                    scheduleUpdate()
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Cancels the pending stop so it cannot run after destruction, then detaches the listener and
     * releases the player before calling the superclass.
     */
    override fun onDestroy() {
        callbackHandler?.removeCallbacks(retryRunnable)
        callbackHandler = null
        player?.removeListener(playerListener)
        player?.release()
        player = null
        super.onDestroy()
    }
}
