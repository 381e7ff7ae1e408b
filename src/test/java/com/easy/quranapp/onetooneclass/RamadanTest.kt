/*
 * Checks the Ramadan and spiritual screens under Robolectric. openRamadan() pins the default time
 * zone to a fixed UTC+5 and stores Karachi's coordinates, so the screen's Sehri and Iftar times
 * can be compared with what the prayer-time engine returns when called directly. Other tests cover
 * the timetable, manual corrections, rebuilding a screen from saved state, and spiritual audio
 * streamed from the stub server. @After puts back the original zone and closes and clears the
 * SpiritualDatabase singleton, so the next test opens a fresh one.
 */
package com.easy.quranapp.onetooneclass

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.data.database.spiritual.db.SpiritualDatabase
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.SelectionBottomSheet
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AudioUrlServer
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RamadanTest {

    /**
     * Captured when the test instance is built, before openRamadan changes the default.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        SpiritualDatabase.instance?.close()
        // Clearing the field makes the next access build a new database instead of reusing a
        // closed one.
        SpiritualDatabase.instance = null
    }

    // Karachi, on the device's today in a fixed UTC+5 zone.
    private fun openRamadan(): MainActivity {
        // 5 * 3600000 ms is five hours, with no daylight-saving rules, so today's times do not
        // depend on the host's zone.
        TimeZone.setDefault(SimpleTimeZone(5 * 3600000, "PKT"))
        // The screen reads these keys for its location; commit writes them before the screen
        // opens.
        TestApp.app.getSharedPreferences("prayer_preferences", Context.MODE_PRIVATE).edit()
            .putString("current_latitude", "24.86").putString("current_longitude", "67.01")
            .putString("current_address", "Karachi").commit()
        return Screen.open(R.string.ramadan)
    }

    // The engine's Fajr and Maghrib today at that place, with the screen's default settings.
    private fun fajrMaghrib(format: TimeFormat = TimeFormat.HOUR_12) = PrayerTimeManager().calculatePrayerTimes(
        24.86, 67.01, Date(), HighLatitudeAdjustment.NO_ADJUSTMENT, AsrJuristicMethod.HANAFI,
        PrayerTimeConvention.KARACHI, format, PrayerManualCorrection(), PrayerCustomAngle(18.0, 18.0)
    ).prayers.let { it[0].time to it[5].time }

    private val clock = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Shifts an "HH:mm" string, for example "18:40" plus 3 gives "18:43"; LocalTime wraps past
     * midnight. This only parses 24-hour times, which is why the correction test asks the engine
     * for HOUR_24.
     */
    private fun plus(time: String, minutes: Long) = LocalTime.parse(time, clock).plusMinutes(minutes).format(clock)

    private fun back(a: MainActivity) {
        a.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(2)
    }

    @Test
    fun ramadanShowsTheEnginesSehriAndIftarAndOpensAnArticleOfTheContentLanguage() {
        val a = openRamadan()
        val (fajr, maghrib) = fajrMaghrib()
        // Times are computed off the main thread, so the test waits for the Iftar line before
        // reading the rest.
        Screen.until { Screen.texts(a).contains("Iftar: $maghrib") }
        assertTrue(Screen.texts(a).containsAll(listOf("Karachi", "Sehri ends: $fajr", "Iftar: $maghrib")))
        Screen.tap(a, R.id.btnLanguage)
        // Switching the content language to Urdu must make the article open its Urdu HTML asset.
        Screen.tap(a, a.getString(R.string.lang_urdu))
        Screen.tap(a, "روزے کے احکام")
        assertEquals(R.id.ramadanDisplayFragment, Screen.at(a))
        assertEquals("file:///android_asset/ramadan/fasting_ur.html",
            shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun ramadanSettingsChangeTheFormatAndCorrectTheTimes() {
        val a = openRamadan()
        Screen.tap(a, R.id.btnCalendar)
        Screen.tap(a, R.id.btnSettings)
        Screen.tap(a, R.id.llHeaderTimeFormat)
        // The 24-hour format chosen here is what makes the engine's HOUR_24 times match later.
        Screen.tap(a, R.id.rbTimeFormat24)
        Screen.tap(a, R.id.btnManualCorrection)
        assertEquals(R.id.ramadanCorrectionFragment, Screen.at(a))
        // The choices run from -30 to 30 minutes.
        Screen.tap(a, R.id.btnSehriMinute)
        // Items start at -30, so item 25 is -5 minutes and item 33 is 3 minutes.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(25)
        Screen.tap(a, R.id.btnIftarMinute)
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(33)
        TestApp.idle()
        assertTrue(Screen.texts(a).containsAll(listOf("-5 min", "3 min")))
        // Three Backs leave correction, settings and calendar to reach the Ramadan screen.
        repeat(3) { back(a) }
        assertEquals(R.id.ramadanFragment, Screen.at(a))
        val (fajr, maghrib) = fajrMaghrib(TimeFormat.HOUR_24)
        Screen.until { Screen.texts(a).contains("Iftar: ${plus(maghrib, 3)}") }
        // Sehri moves 5 minutes earlier and Iftar 3 minutes later than the engine's own times.
        assertTrue(Screen.texts(a).containsAll(listOf("Sehri ends: ${plus(fajr, -5)}", "Iftar: ${plus(maghrib, 3)}")))
    }

    @Test
    fun anAngleListOpenWhenTheScreenIsMadeAgainClosesAndTheAnglesStay() {
        val a = openRamadan()
        Screen.tap(a, R.id.btnCalendar)
        Screen.tap(a, R.id.btnSettings)
        Screen.tap(a, R.id.btnPrayerTimeConvention)
        Screen.tap(a, a.getString(R.string.prayer_custom_title))
        assertEquals(R.id.ramadanCustomAngleFragment, Screen.at(a))
        Screen.tap(a, R.id.btnFajrAngle)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The state the system keeps when it makes the screen again after a rotation.
        val state = Bundle().also { Activity::class.java.getDeclaredMethod("onSaveInstanceState", Bundle::class.java).apply { isAccessible = true }.invoke(a, it) }
        // A new activity built from that state stands for the recreated screen.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        TestApp.idle(2)
        assertEquals(R.id.ramadanCustomAngleFragment, Screen.at(again))
        // The sheet is looked for two child-fragment levels below the activity's fragments; none
        // there means the angle list did not come back.
        assertTrue(again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.none { it is SelectionBottomSheet })
    }

    @Test
    fun timetableListsTheDaysOfThisMonth() {
        val a = openRamadan()
        Screen.tap(a, R.id.btnCalendar)
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        Screen.until { list.adapter!!.itemCount > 0 }
        // One row per day of the current month in the pinned zone.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), list.adapter!!.itemCount)
        val (fajr, maghrib) = fajrMaghrib()
        val texts = Screen.texts(a)
        val today = texts.indexOf(SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date()))
        // Today's date is followed by its Fajr and Maghrib times, in that order.
        assertEquals(listOf(fajr, maghrib), texts.subList(today + 1, today + 3))
        assertTrue(texts.contains(SimpleDateFormat("01 MMM yyyy", Locale.ENGLISH).format(Date())))
    }

    @Test
    fun spiritualItemPlaysFromTheServerNextMovesOnAndAFavouriteIsKept() {
        val folder = Files.createTempDirectory("spirituals").toFile()
        val dir = File(folder, "spirituals").apply { mkdirs() }
        // Silent MPEG-1 layer III frames, about 26 s.
        val mp3 = ByteArray(417 * 1000).also { for (i in 0 until 1000) { it[i * 417] = -1; it[i * 417 + 1] = -5; it[i * 417 + 2] = -112; it[i * 417 + 3] = 100 } }
        // quran_1 and quran_2 are the two items the player should fetch in turn.
        for (n in 1..2) File(dir, "quran_$n.mp3").writeBytes(mp3)
        val server = AudioUrlServer(folder, 8735).apply { start() }
        // No @After handles this server, so finally stops it and deletes the folder even when an
        // assertion fails.
        try {
            val a = Screen.open(R.string.spiritual)
            Screen.tap(a, "Surah Al-Fatihah")
            assertEquals(R.id.spiritualPlayerFragment, Screen.at(a))
            Screen.tap(a, R.id.audioPlay)
            val service = a.playerService!!
            // When nothing is playing, the chain gives null, and toString turns it into the string
            // "null" that the wait below checks against.
            val playing = { service.players?.takeIf { it.isPlaying }?.currentMediaItem?.localConfiguration?.uri.toString() }
            Screen.until { playing() != "null" }
            assertEquals(server.baseUrl + "files/spirituals/quran_1.mp3", playing())
            Screen.tap(a, R.id.btnNext)
            Screen.until { playing().endsWith("quran_2.mp3") }
            assertEquals(server.baseUrl + "files/spirituals/quran_2.mp3", playing())
            assertEquals("Surah Al-Ikhlas", service.currentSpiritualItem?.title)
            Screen.tap(a, R.id.btnFav)
            // The screen is opened again so the favourites section is rebuilt from stored data.
            val b = Screen.open(R.string.spiritual)
            // Only texts after the "Favourites" heading count, so items in the main list do not
            // match.
            val favourites = { Screen.texts(b).let { it.drop(it.indexOf("Favourites")) } }
            Screen.until { favourites().contains("Surah Al-Ikhlas") }
            assertTrue(favourites().contains("Surah Al-Ikhlas"))
            assertTrue(!favourites().contains("Surah Al-Fatihah"))
        } finally {
            server.stop()
            folder.deleteRecursively()
        }
    }
}
