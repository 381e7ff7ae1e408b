/*
 * Robolectric tests of prayer alarms driven through the Prayer Times screen with the clock set
 * just before Fajr. The bell on a prayer row toggles a preference and an exact RTC_WAKEUP alarm,
 * and broadcasting that alarm's saved intent must start PrayerAlarmService, which posts a
 * notification and plays the adhan. A second test clears every scheduled alarm as a restart would
 * and expects the boot broadcast to restore the same five. After each test, the default time zone
 * captured at construction is put back.
 */
package com.easy.quranapp.onetooneclass

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.managers.services.PrayerAlarmService
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmTest {

    /**
     * Captured when the test class is built, before screen() runs, so that restoreZone can put it
     * back.
     */
    private val zone = TimeZone.getDefault()
    private val alarmManager get() = TestApp.app.getSystemService(AlarmManager::class.java)
    private val prefs get() = TestApp.app.getSharedPreferences("prayer_preferences", 0)

    /**
     * Grants the exact-alarm permission in the shadow alarm manager, since alarms() requires every
     * scheduled alarm to be exact.
     */
    @Before
    fun allowExactAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    // The wall clock at 05:00:30 where Fajr begins at 05:02, home -> Prayer Times.
    private fun screen(): MainActivity {
        // 5 * 60 + 2 = 302 minutes after midnight, and 30 / 3600.0 adds thirty seconds to hour 5.
        Device.at(1.0, Device.placeWhere(0, 5 * 60 + 2, Device.clockAt(5 + 30 / 3600.0)))
        return TestApp.startMain().also { Device.open(it, R.string.prayer_times) }
    }

    private fun bell(a: MainActivity, row: Int) {
        // The list is laid out first because findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        val list = a.findViewById<RecyclerView>(R.id.rvPrayerTime).also { Device.layout(it, 3000) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.alarmEnableButton).performClick()
        // Lets the click's work finish before the preferences and the alarm manager are checked.
        TestApp.idle(1)
        Device.settle()
    }

    // Prayer name to the minute its exact alarm goes off in (the clock runs on while the test does).
    private fun alarms() = shadowOf(alarmManager).scheduledAlarms.associate {
        // Every scheduled alarm must be an exact wakeup alarm; any other alarm fails the test
        // while the map is built.
        assertEquals(AlarmManager.RTC_WAKEUP, it.type)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, it.windowLengthMs)
        shadowOf(it.operation).savedIntent.getStringExtra("prayerName") to it.triggerAtTime / 60_000
    }

    // The alarm goes off: its broadcast reaches the receiver, which starts the service in the foreground.
    private fun fire(alarm: Intent): PrayerAlarmService {
        // Cleared so that nextStartedService is the service this broadcast started, not one
        // started earlier.
        shadowOf(TestApp.app).clearStartedServices()
        TestApp.app.sendBroadcast(alarm)
        Device.settle()
        val started = shadowOf(TestApp.app).nextStartedService
        assertEquals(PrayerAlarmService::class.java.name, started.component!!.className)
        // Robolectric does not run started services itself, so the service is built from the
        // started intent and given onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(PrayerAlarmService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun theFajrBellSetsAnExactAlarmAtFajrThatPlaysTheAdhanAndOffCancelsItAndStaysSilent() {
        val a = screen()
        // Today's 05:02:00 in the default zone, the minute alarms() should report for Fajr.
        val fajr = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 5); set(Calendar.MINUTE, 2); set(Calendar.SECOND, 0)
        }.timeInMillis
        // Row values are minutes after midnight; 302 is 05:02.
        assertEquals(5 * 60 + 2, Device.rows(a).getValue("Fajr"))
        // Row 0 is Fajr, as the alarm_prayer_fajr preference confirms.
        bell(a, 0)
        assertTrue(prefs.getBoolean("alarm_prayer_fajr", false))
        assertEquals(fajr / 60_000, alarms().getValue("Fajr"))
        // The pending intent's saved intent is the broadcast the alarm would send; fire() sends it
        // by hand.
        val intent = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent }
            .single { it.getStringExtra("prayerName") == "Fajr" }

        val service = fire(intent)
        // Exactly one notification may carry Fajr's title; single throws on none or several.
        val notification = shadowOf(TestApp.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title")!!.startsWith("Fajr starts at: 05:02") }
        assertTrue(notification.extras.getString("android.text")!!.isNotEmpty())
        Device.settle()
        val player = service.player!!
        assertEquals(Uri.parse("asset:///azan/azan_1.mp3"), player.currentMediaItem!!.localConfiguration!!.uri)
        // Playback may start only after several rounds of work, so up to 20 settles are allowed
        // before the assertion.
        repeat(20) { if (!player.isPlaying) Device.settle() }
        assertTrue(player.isPlaying)

        // A second press turns the alarm off: the preference becomes false and no Fajr alarm
        // remains.
        bell(a, 0)
        assertFalse(prefs.getBoolean("alarm_prayer_fajr", true))
        assertNull(alarms()["Fajr"])
        // Broadcasting the old intent still starts the service, but with the bell off it must
        // create no player.
        val silent = fire(intent)
        Device.settle()
        assertNull(silent.player)
        // A third press schedules Fajr again at the same minute.
        bell(a, 0)
        assertEquals(fajr / 60_000, alarms().getValue("Fajr"))
    }

    @Test
    fun afterBootTheAlarmsStandAgain() {
        val a = screen()
        bell(a, 0)
        val before = alarms()
        // One bell press leaves alarms for all five prayers, not only Fajr.
        assertEquals(setOf("Fajr", "Zuhr", "Asr", "Maghrib", "Isha"), before.keys)
        // The device restarts: its alarms are gone until the boot broadcast.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation) }
        assertTrue(alarms().isEmpty())
        TestApp.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Rescheduling after boot may take several rounds, so settling repeats until five alarms
        // return, at most 10 times.
        repeat(10) { if (alarms().size < 5) Device.settle() }
        // The restored alarms must match the saved ones in both name and minute.
        assertEquals(before, alarms())
    }
}
