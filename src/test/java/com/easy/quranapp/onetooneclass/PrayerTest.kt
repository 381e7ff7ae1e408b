package com.easy.quranapp.onetooneclass

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDb
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import com.landavo.sonicopt.manager.PrayerTimeManager
import models.PrayerCustomAngle
import models.PrayerManualCorrection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.abs

/** The device's place, zone and screens as the prayer features (and AlarmTest) use them. */
object Device {
    private val app get() = TestApp.app

    // Location on and granted, with a fix at (lat, lon); the framework clock reads the JVM's.
    // AndroidViewModelFactory and AlarmDb keep the first test's Application (its LocationManager,
    // its files) in statics: dropped so that this test's are used.
    fun at(lat: Double, lon: Double) {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        AlarmDb.INSTANCE?.close()
        AlarmDb.INSTANCE = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    // The JVM clock can't be set, so the zone is: the wall clock now reads `hours`. Returns the
    // longitude whose sun keeps that zone's hours (15 degrees an hour).
    fun clockAt(hours: Double): Double {
        val day = 86400000L
        val offset = (Math.round(hours * 3600000) - System.currentTimeMillis() % day + day + day / 2) % day - day / 2
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "test"))
        return offset / 240000.0
    }

    // The longitude (latitude 1) where prayer `index` of the day (0 Fajr, 3 Asr, ...), on the saved
    // settings, falls at the start of minute `at` of the local day: the screen then shows `at`.
    fun placeWhere(index: Int, at: Int, zone: Double): Double {
        val p = DIComponent().prefs()
        val time = { lon: Double -> minutes(PrayerTimeManager().calculatePrayerTimes(1.0, lon, Date(),
            p.highLatitudeRule(), p.madhab(), p.calculationMethod(), TimeFormat.HOUR_24, PrayerManualCorrection(),
            PrayerCustomAngle(p.fajrAngle(), p.ishaAngle())).prayers[index].time) }
        var (west, east) = zone - 45 to zone + 45
        repeat(40) { val mid = (west + east) / 2; if (time(mid) >= at) west = mid else east = mid }
        return east - 0.125
    }

    fun minutes(hhmm: String, pm: Boolean = false) =
        hhmm.split(":").let { it[0].toInt() % (if (pm) 12 else 24) * 60 + it[1].toInt() + if (pm) 720 else 0 }

    fun now() = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] }

    fun settle() = repeat(15) { Thread.sleep(60); shadowOf(Looper.getMainLooper()).idle() }

    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun layout(v: View, height: Int = 8000) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, height)
    }

    // Home -> the card showing the title, as the user taps it.
    fun open(a: MainActivity, title: Int) {
        val home = a.findViewById<RecyclerView>(R.id.rvHome).also { layout(it) }
        var v = views(home).first { it is TextView && it.text.toString() == a.getString(title) }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        TestApp.idle(1)
        settle()
    }

    fun click(a: MainActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        TestApp.idle(1)
        settle()
    }

    fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    // The prayer rows: name to minutes of the day, read as shown (12 hour rows carry AM/PM apart).
    fun rows(a: MainActivity): Map<String, Int> {
        val list = a.findViewById<RecyclerView>(R.id.rvPrayerTime).also { layout(it, 3000) }
        return (0 until list.adapter!!.itemCount).associate { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val marker = row.findViewById<TextView>(R.id.card)
            row.findViewById<TextView>(R.id.label).text.toString() to minutes(
                row.findViewById<TextView>(R.id.footer).text.toString(),
                marker.visibility == View.VISIBLE && marker.text == a.getString(R.string.pm))
        }
    }

    // Near the equator at the longitude whose sun keeps the zone's hours, with the wall clock at
    // `hours`, home -> Prayer Times. The app takes a latitude or longitude of 0 for no place.
    fun prayerScreen(hours: Double): MainActivity {
        at(1.0, clockAt(hours) + 0.01)
        return TestApp.startMain().also { open(it, R.string.prayer_times) }
    }
}

@RunWith(RobolectricTestRunner::class)
class PrayerTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun countdown(a: MainActivity) =
        listOf(R.id.tvHour, R.id.tvMins, R.id.tvSec).map { Device.text(a, it).toInt() }.let { (h, m, s) -> h * 3600 + m * 60 + s }

    @Test
    fun timesMatchAWorkedExampleForTheConventionsAndAsrMethods() {
        // Karachi, 15 June 2024, UTC+5. Expected values worked by hand from the NOAA solar
        // position formulas (declination 23.3 deg, equation of time +0.3 min): Fajr, Sunrise,
        // Zuhr, Asr, Maghrib, Isha.
        TimeZone.setDefault(SimpleTimeZone(5 * 3600000, "PKT"))
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-06-15 12:00")!!
        val cases = mapOf(
            Triple(PrayerTimeConvention.MWL, AsrJuristicMethod.SHAFI, 0) to "04:13 05:42 12:33 15:54 19:23 20:46",
            Triple(PrayerTimeConvention.ISNA, AsrJuristicMethod.HANAFI, 0) to "04:30 05:42 12:33 17:15 19:23 20:35",
            Triple(PrayerTimeConvention.MAKKAH, AsrJuristicMethod.SHAFI, 0) to "04:11 05:42 12:33 15:54 19:23 20:53",
            // A manual correction of +5 minutes on Fajr.
            Triple(PrayerTimeConvention.MWL, AsrJuristicMethod.SHAFI, 5) to "04:18 05:42 12:33 15:54 19:23 20:46",
        )
        for ((case, expected) in cases) {
            val times = PrayerTimeManager().calculatePrayerTimes(24.8607, 67.0011, day,
                HighLatitudeAdjustment.NO_ADJUSTMENT, case.second, case.first, TimeFormat.HOUR_24,
                PrayerManualCorrection(fajrCorrectionMinutes = case.third), PrayerCustomAngle(18.0, 17.0)).prayers
            val shown = times.filter { it.name != "Sunset" }.map { Device.minutes(it.time) }
            // The worked values are rounded to the minute; the two methods may round apart.
            expected.split(" ").map { Device.minutes(it) }.zip(shown).forEach { (want, got) ->
                assertTrue("$case: $expected, got ${times.map { it.time }}", abs(want - got) <= 1)
            }
        }
    }

    @Test
    fun prayerScreenShowsTheDayOfTheSavedPlace() {
        val a = Device.prayerScreen(13.5)
        assertEquals(R.id.prayerTimeFragment, a.navController!!.currentDestination!!.id)
        val prefs = TestApp.app.getSharedPreferences("prayer_preferences", 0)
        assertEquals(1.0, prefs.getString("current_latitude", null)!!.toDouble(), 1e-9)
        val rows = Device.rows(a)
        assertEquals(listOf("Fajr", "Zuhr", "Asr", "Maghrib", "Isha"), rows.keys.toList())
        assertEquals(rows.values.sorted(), rows.values.toList())
        // Near the equator on its zone's meridian, noon is 12:00 give or take the equation of time.
        assertTrue(rows.getValue("Zuhr") in 11 * 60 + 43..12 * 60 + 15)
        val day = SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH)
        assertEquals(day.format(Date()), Device.text(a, R.id.tvDateGre))
        assertTrue(Device.text(a, R.id.tvDateHijri).matches(Regex("\\d+ [A-Za-z-]+ 14\\d\\d")))
        Device.click(a, R.id.nextDayPrayer)
        assertEquals(day.format(Date(System.currentTimeMillis() + 86400000)), Device.text(a, R.id.dayLabelText))
        Device.click(a, R.id.prevDayPrayer)
        assertEquals(day.format(Date()), Device.text(a, R.id.dayLabelText))
    }

    @Test
    fun nextPrayerAndCountdownFollowTheClock() {
        val a = Device.prayerScreen(13.5)
        assertEquals("${a.getString(R.string.label_now)} ${a.getString(R.string.prayer_dhuhr)}", Device.text(a, R.id.tvPryaerNow))
        assertEquals("${a.getString(R.string.prayer_next)} ${a.getString(R.string.prayer_asr)}:", Device.text(a, R.id.tvNextPrayerName))
        val asr = Device.rows(a).getValue("Asr")
        val left = countdown(a)
        assertTrue(abs(left - (asr - Device.now()) * 60) <= 60)
        TestApp.idle(60)
        assertEquals(left - 60.0, countdown(a).toDouble(), 1.0)
        // The JVM clock can't be moved, so the place is: the wall clock now reads 13:30:50 and the
        // place is where Asr begins at 13:31. Once that minute has come, its tick finds Asr begun.
        Device.at(1.0, Device.placeWhere(3, 13 * 60 + 31, Device.clockAt(13.5 + 50 / 3600.0)))
        Device.click(a, R.id.btnAddressRefresh)
        assertEquals(13 * 60 + 31, Device.rows(a).getValue("Asr"))
        assertEquals("${a.getString(R.string.label_now)} ${a.getString(R.string.prayer_dhuhr)}", Device.text(a, R.id.tvPryaerNow))
        Thread.sleep(60000 - Calendar.getInstance()[Calendar.SECOND] * 1000L - Calendar.getInstance()[Calendar.MILLISECOND] + 200)
        TestApp.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        Device.settle()
        assertEquals("${a.getString(R.string.label_now)} ${a.getString(R.string.prayer_asr)}", Device.text(a, R.id.tvPryaerNow))
        val maghrib = Device.rows(a).getValue("Maghrib")
        assertTrue(abs(countdown(a) - (maghrib - Device.now()) * 60) <= 60)
    }

    @Test
    fun afterIshaTheCountdownRunsToTomorrowsFajr() {
        val a = Device.prayerScreen(22.0)
        assertEquals("${a.getString(R.string.label_now)} ${a.getString(R.string.prayer_isha)}", Device.text(a, R.id.tvPryaerNow))
        val fajr = Device.rows(a).getValue("Fajr")
        assertTrue(abs(countdown(a) - (fajr + 1440 - Device.now()) * 60) <= 120)
    }

    @Test
    fun settingsChangeTheTimesOnScreen() {
        val a = Device.prayerScreen(13.5)
        val before = Device.rows(a)
        Device.click(a, R.id.btnSettings)
        Device.click(a, R.id.conventionToggle)
        Device.click(a, R.id.rb_shafi)
        Device.click(a, R.id.formatToggle)
        Device.click(a, R.id.rb_time_format_24)
        Device.click(a, R.id.btnPrayerTimeConvention)
        val list = a.findViewById<RecyclerView>(R.id.list).also { Device.layout(it) }
        Device.views(list).first { it is TextView && it.text == a.getString(R.string.prayer_egypt_title) }.let {
            var v = it
            while (!v.hasOnClickListeners()) v = v.parent as View
            v.performClick()
        }
        Device.settle()
        repeat(2) { a.onBackPressedDispatcher.onBackPressed(); TestApp.idle(1); Device.settle() }
        assertEquals(R.id.prayerTimeFragment, a.navController!!.currentDestination!!.id)
        assertEquals("EGYPT", Device.text(a, R.id.tvMethodName))
        val after = Device.rows(a)
        // 24 hour text; Egypt's Fajr at 19.5 deg comes 1.5 deg (about 6 minutes) before Karachi's
        // 18 deg, and the Shafi Asr (shadow once its length) about 50 minutes before the Hanafi.
        assertTrue(Device.text(a, R.id.tvPrayerTime).matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(before.getValue("Fajr") - after.getValue("Fajr") in 4..9)
        assertTrue(before.getValue("Asr") - after.getValue("Asr") in 35..65)
        assertEquals(before.getValue("Zuhr"), after.getValue("Zuhr"))
    }

    @Test
    fun qiblaPointsFromEachPlaceToTheKaabaAndTurnsWithTheDevice() {
        val sensors = shadowOf(TestApp.app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { sensors.addSensor(it) }
        Device.at(40.7128, -74.0060)
        val a = TestApp.startMain()
        Device.open(a, R.string.qibla_compass)
        // Great-circle bearings to the Kaaba (21.4225 N, 39.8262 E): New York 58.5, Jakarta 295.2.
        assertEquals("58\u00b0NE", Device.text(a, R.id.tvDegrees))
        Device.at(-6.2088, 106.8456)
        Device.click(a, R.id.btnAddressRefresh)
        assertEquals("295\u00b0NW", Device.text(a, R.id.tvDegrees))
        // Lying flat and facing east: north lies along the device's -x axis.
        repeat(30) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build())
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, floatArrayOf(-20f, 0f, -40f)).build())
        }
        assertEquals(90f, a.findViewById<View>(R.id.ivCompass).rotation, 0.5f)
    }

    @Test
    fun calendarShowsTheHijriMonthsOfTheShownMonthAndMovesByTheAdjustment() {
        // 28 March 2025 is 28 Ramadan 1446 (Ramadan began on 1 March).
        SystemClock.setCurrentTimeMillis(SimpleDateFormat("yyyy-MM-dd HH:mm z").parse("2025-03-28 12:00 UTC")!!.time)
        val a = TestApp.startMain()
        Device.open(a, R.string.calendar)
        // The month grid follows the JVM's own clock, which the test can't set: step back to March 2025.
        val now = Calendar.getInstance()
        val toMarch2025 = { repeat((now[Calendar.YEAR] - 2025) * 12 + now[Calendar.MONTH] - Calendar.MARCH) { a.findViewById<View>(R.id.prevButton).performClick() } }
        toMarch2025()
        assertEquals("Ramadan/Shawal 1446", Device.text(a, R.id.currentDate))
        Device.click(a, R.id.btnSettings)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.calenderDayMinus1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnApply).performClick()
        Device.settle()
        toMarch2025()
        // One day back, 1 March is the last day of Shaban.
        assertEquals("Shaban/Ramadan 1446", Device.text(a, R.id.currentDate))
        assertTrue(Device.text(a, R.id.addressText).startsWith("27 Ramadan 1446"))
    }
}
