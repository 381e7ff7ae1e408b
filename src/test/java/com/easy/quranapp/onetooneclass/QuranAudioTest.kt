/*
 * Drives the app's audio features through its real screens under Robolectric, with a local stub
 * server standing in for the audio service. serve() writes Al-Fatihah's seven ayah files and their
 * zip into a temp folder and starts the server over it. Each test then starts MainActivity, goes
 * through the Quran hub to the audio list and player, and checks the service's player, the screen
 * text, the server's request log and the downloaded files. Loading runs on other threads, so
 * wait() alternates idling the main looper with short real sleeps until a condition yields a
 * value. The folder and server are per test instance, and stop() releases them after each test.
 */
package com.easy.quranapp.onetooneclass

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.utils.extentions.getAudioFolderPath
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import quran.model.QuranLastSeenModel
import stubserver.AudioUrlServer
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class QuranAudioTest {

    /**
     * Served folder for this test instance, created at construction and removed in stop().
     */
    private val folder = Files.createTempDirectory("audio").toFile()
    /**
     * Stays null in tests that never call serve(), so stop() skips it; the zip test sets it back
     * to null after stopping the server itself.
     */
    private var server: AudioUrlServer? = null

    @After
    fun stop() { server?.stop(); folder.deleteRecursively() }

    // Silent MPEG-1 layer III frames: 40 make one short ayah.
    private val mp3 = ByteArray(417 * 40).also { for (i in 0 until 40) { it[i * 417] = -1; it[i * 417 + 1] = -5; it[i * 417 + 2] = -112; it[i * 417 + 3] = 100 } }

    // Al-Fatihah's seven ayahs, one file each, and its zip as the service packs it ("1/001.mp3").
    private fun serve() {
        // Loose per-ayah files are what a stream requests, under "files/qari_shuraim/1/" on the
        // server as the first test asserts.
        val dir = File(folder, "qari_shuraim/1").apply { mkdirs() }
        // The zip holds a "1/" folder entry and three-digit names: "00" plus a single digit gives
        // "001.mp3" to "007.mp3".
        ZipOutputStream(File(folder, "qari_shuraim/1.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("1/"))
            for (a in 1..7) {
                File(dir, "$a.mp3").writeBytes(mp3)
                zip.putNextEntry(ZipEntry("1/00$a.mp3")); zip.write(mp3)
            }
        }
        // Every test that serves uses this same fixed port, so the previous test's server must be
        // stopped first, which @After does.
        server = AudioUrlServer(folder, 8735).apply { start() }
    }

    /**
     * Tries up to 400 rounds, each running 250 ms of looper time and sleeping 25 ms of real time,
     * and returns the first non-null result. The return inside repeat leaves wait itself because
     * repeat is inline. If no round succeeds it fails with "timed out".
     */
    private fun <T> wait(what: () -> T?): T {
        repeat(400) { what()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /**
     * Depth-first list of a view and all its descendants, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Several fragments can hold views with the same id, so only a shown one counts; first throws
     * if none is found.
     */
    private fun shown(a: MainActivity, id: Int) = views(a.window.decorView).first { it.id == id && it.isShown }

    // The audio tab of the Quran screen, on its surah list (or juz list after picking its tab).
    private fun audioList(a: MainActivity, juz: Boolean = false): RecyclerView {
        // Every caller reaches the audio screen from the Quran hub by this same route.
        a.navController!!.navigate(R.id.quranFragment); TestApp.idle(2)
        a.findViewById<View>(R.id.btnAudioQuran).performClick()
        // Tab index 1 switches the list from surahs to juz.
        if (juz) wait { views(a.window.decorView).firstOrNull { it is TabLayout } as TabLayout? }.getTabAt(1)!!.select()
        // The item count picks out the right list: 114 surah rows or 30 juz rows.
        val count = if (juz) 30 else 114
        return wait { views(a.window.decorView).firstOrNull { it is RecyclerView && it.isShown && it.adapter?.itemCount == count } as RecyclerView? }
    }

    // Opens Al-Fatihah's player from the surah list and taps play; returns the ayah files the player moves through.
    private fun playFatihah(a: MainActivity): MutableList<String> {
        // Position 0 of the surah list is Al-Fatihah; the click should land on the player
        // fragment, as the next line checks.
        audioList(a).findViewHolderForAdapterPosition(0)!!.itemView.performClick(); TestApp.idle(3)
        assertEquals(R.id.audioQuranPlayerFragment, a.navController!!.currentDestination!!.id)
        val played = mutableListOf<String>()
        // The listener is added before play is tapped so that the very first media item transition
        // is recorded too.
        a.playerService!!.players!!.addListener(object : Player.Listener {
            override fun onMediaItemTransition(item: MediaItem?, reason: Int) { item?.let { played += it.localConfiguration!!.uri.toString() } }
        })
        // Waiting for the ayah text makes sure the player screen has loaded its surah before play
        // is tapped.
        wait { (shown(a, R.id.arabicTranslaion) as TextView).text.takeIf { it.isNotEmpty() } }
        shown(a, R.id.audioPlay).performClick()
        return played
    }

    /**
     * For example, prefix "/files/qari_shuraim/1/" gives "/files/qari_shuraim/1/1.mp3" through
     * "/files/qari_shuraim/1/7.mp3".
     */
    private fun ayahs(prefix: String) = (1..7).map { "$prefix$it.mp3" }

    @Test
    fun surahPlaysItsAyahsInOrderFromTheServerAndPauseAndNextActOnTheService() {
        serve()
        val a = TestApp.startMain()
        val played = playFatihah(a)
        val player = a.playerService!!.players!!
        val text = { id: Int -> (shown(a, id) as TextView).text.toString() }
        val first = text(R.id.arabicTranslaion)
        // Read straight after play is tapped, before the player has moved past its start.
        assertEquals("Ayah 1/6", text(R.id.ayahCount))
        // Waiting until index 2 or later, while playing, puts the pause mid-surah, so the shown
        // ayah must differ from the first one.
        wait { player.currentMediaItemIndex.takeIf { it >= 2 && player.isPlaying } }
        shown(a, R.id.audioPlay).performClick(); TestApp.idle(1)
        assertFalse(player.playWhenReady)
        val ayah = player.currentMediaItemIndex
        // The first file is Al-Fatihah's Bismillah, which the counter leaves out.
        assertEquals("Ayah $ayah/6", text(R.id.ayahCount))
        assertTrue(text(R.id.arabicTranslaion) != first)
        // The position is unchanged after two idles, which shows the pause stopped playback and
        // did not just flip a flag.
        val paused = player.currentPosition
        TestApp.idle(2)
        assertEquals(paused, player.currentPosition)
        shown(a, R.id.audioPlay).performClick(); TestApp.idle(0)
        assertTrue(player.playWhenReady)
        // Read just before the tap: the playing list moves on by itself.
        val before = player.currentMediaItemIndex
        shown(a, R.id.btnNext).performClick()
        // On the last ayah (a slow machine may reach it first) next stays there.
        assertEquals(minOf(before + 1, player.mediaItemCount - 1), player.currentMediaItemIndex)
        // All seven files must reach the listener, which shows the whole surah plays through.
        wait { played.takeIf { it.size == 7 } }
        val base = server!!.baseUrl + "files/qari_shuraim/1/"
        assertEquals(ayahs(base), played)
        // Duplicates are removed so that a file fetched more than once does not break the order
        // check; the remaining paths must be the seven ayahs in order.
        assertEquals(ayahs("/files/qari_shuraim/1/"), server!!.requests.filter { it.endsWith(".mp3") }.distinct())
    }

    @Test
    fun previousShowsTheAyahThePlayerWentBackTo() {
        serve()
        val a = TestApp.startMain()
        playFatihah(a)
        val player = a.playerService!!.players!!
        // Index 3 or later leaves earlier ayahs to go back to; pausing first stops the list moving
        // between the tap and the read.
        wait { player.currentMediaItemIndex.takeIf { it >= 3 && player.isPlaying } }
        shown(a, R.id.audioPlay).performClick(); TestApp.idle(1)
        shown(a, R.id.btnPrev).performClick(); TestApp.idle(1)
        // The counter shows the player's own index, since index 0 is the uncounted Bismillah.
        assertEquals("Ayah ${player.currentMediaItemIndex}/6", (shown(a, R.id.ayahCount) as TextView).text.toString())
    }

    @Test
    fun aJuzFavouriteMadeInThePlayerIsListedAndOpensThatJuz() {
        val a = TestApp.startMain()
        // No server is needed here; the second juz row opens the player for that juz.
        audioList(a, juz = true).findViewHolderForAdapterPosition(1)!!.itemView.performClick(); TestApp.idle(3)
        // Re-read on demand, so the same check serves both before leaving the player and after
        // coming back to it.
        val ayah = { wait { (shown(a, R.id.arabicTranslaion) as TextView).text.toString().takeIf { it.isNotEmpty() } } }
        val first = ayah()
        shown(a, R.id.btnFav).performClick(); TestApp.idle(2)
        a.onBackPressedDispatcher.onBackPressed(); TestApp.idle(2)
        // Tab index 2 of the audio screen is the favourites list.
        wait { views(a.window.decorView).firstOrNull { it is TabLayout } as TabLayout? }.getTabAt(2)!!.select(); TestApp.idle(2)
        val favourites = wait { views(a.window.decorView).firstOrNull { it is RecyclerView && it.isShown && it.adapter?.itemCount == 1 } as RecyclerView? }
        // Measuring and laying out makes the RecyclerView create its rows; without it,
        // getChildAt(0) has nothing to return.
        favourites.measure(0, 0); favourites.layout(0, 0, 1080, 1920)
        // The first view in the row that has a click listener is the one that opens the favourite.
        views(favourites.getChildAt(0)).first { it.hasOnClickListeners() }.performClick(); TestApp.idle(3)
        assertEquals(R.id.audioQuranPlayerFragment, a.navController!!.currentDestination!!.id)
        assertEquals(first, ayah())
    }

    @Test
    fun aDuckedRecitationComesBackToFullVolumeWithTheFocus() {
        serve()
        val a = TestApp.startMain()
        playFatihah(a)
        val player = wait { a.playerService!!.players!!.takeIf { it.isPlaying } }
        // Robolectric's audio manager shadow keeps the last focus request, and its listener is the
        // one the app registered for the player.
        val focus = shadowOf(a.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // A duckable transient loss lowers the volume to 0.1 instead of pausing.
        assertEquals(0.1f, player.volume, 0.001f)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1f, player.volume, 0.001f)
    }

    @Test
    fun fifteenLineFooterPlaysAndPausesTheSurah() {
        // Al-Baqarah's first ayahs, streamed.
        File(folder, "qari_shuraim/2").apply { mkdirs() }.let { d -> (1..3).forEach { File(d, "$it.mp3").writeBytes(mp3) } }
        // Surah 2's three files are written before serve() starts the server, alongside the
        // Al-Fatihah files that serve() adds.
        serve()
        val a = TestApp.startMain()
        a.navController!!.navigate(R.id.quranFragment); TestApp.idle(2)
        a.findViewById<View>(R.id.btn15LineQuran).performClick(); TestApp.idle(2)
        // The 15-line reader's surah tab also has 114 rows.
        val list = wait { views(a.window.decorView).firstOrNull { it is RecyclerView && it.isShown && it.adapter?.itemCount == 114 } as RecyclerView? }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is Al-Baqarah; tapping its topConstraint opens the page view that carries the
        // footer.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.topConstraint).performClick(); TestApp.idle(3)
        val footer = shown(a, R.id.footerPlay) as TextView
        footer.performClick()
        wait { a.playerService!!.players!!.takeIf { it.isPlaying } }
        // While the player plays, the footer's label turns into the pause text; after the second
        // tap it turns back.
        assertEquals(a.getString(R.string.pause_audio), footer.text.toString())
        footer.performClick(); TestApp.idle(1)
        assertFalse(a.playerService!!.players!!.playWhenReady)
        assertEquals(a.getString(R.string.play_audio), footer.text.toString())
    }

    @Test
    fun surahDownloadedAsZipPlaysWithTheServerStopped() {
        serve()
        val a = TestApp.startMain()
        // An incomplete folder left by an earlier download is deleted before the surah streams.
        val dir = a.getAudioFolderPath("qari_shuraim")
        // The stale folder holds two real ayah names and a 9.mp3 that Al-Fatihah does not have,
        // each holding text instead of audio.
        File(dir + "1").apply { mkdirs() }.let { d -> listOf(1, 2, 9).forEach { File(d, "$it.mp3").writeText("x") } }
        playFatihah(a)
        // Done once the folder has seven entries and the zip is gone, meaning it was unpacked and
        // then removed.
        wait { File(dir + "1").list()?.takeIf { it.size == 7 && !File(dir + "1.zip").exists() } }
        // The stray 9.mp3 is gone, and the zip's padded "001.mp3" names end up as "1.mp3" to
        // "7.mp3".
        assertEquals((1..7).map { "$it.mp3" }.toSet(), File(dir + "1").list()!!.toSet())
        // The server is stopped only once the player holds no items, so nothing still streams from
        // it.
        wait { a.playerService!!.players!!.takeIf { it.mediaItemCount == 0 } }
        // Cleared so that stop() in @After does not stop it a second time.
        server!!.stop(); server = null

        a.onBackPressedDispatcher.onBackPressed(); TestApp.idle(2)
        val played = playFatihah(a)
        wait { played.takeIf { it.size == 7 } }
        // Offline playback uses the local paths, as plain strings, in ayah order.
        assertEquals(ayahs(dir + "1/"), played)
        assertEquals(null, a.playerService!!.players!!.playerError)
    }

    @Test
    fun sessionIdIsFetchedOnceAndReusedWithin27Days() {
        serve()
        // Reads the same preference store that the app uses for the session id.
        val prefs = DIComponent().getDataStore()
        TestApp.startMain()
        // The first launch fetches an id from "/api/session" and stores it with its time.
        val id = wait { prefs.userSessionId.takeIf { it.isNotEmpty() } }
        val sessions = { server!!.requests.count { it == "/api/session" } }
        assertEquals(1, sessions())
        val time = prefs.userSessionIdTime

        // Moving the stored time back 26 days keeps it inside the reuse window, so no new request
        // is made and the id is unchanged.
        prefs.userSessionIdTime = time - TimeUnit.DAYS.toMillis(26)
        TestApp.startMain(); TestApp.idle(3)
        assertEquals(1, sessions())
        assertEquals(id, prefs.userSessionId)

        // At 28 days back the id has expired, and the next launch must fetch a new one.
        prefs.userSessionIdTime = time - TimeUnit.DAYS.toMillis(28)
        TestApp.startMain()
        wait { prefs.userSessionId.takeIf { it != id } }
        assertEquals(2, sessions())
        // The stored time is refreshed to at least the first fetch's time.
        assertTrue(prefs.userSessionIdTime >= time)
    }

    @Test
    fun streamingAJuzThatIsNotDownloadedWithoutPremiumShowsTheUpgradeMessage() {
        serve()
        // The juz last listened to, as the juz list keeps it to offer resuming.
        DIComponent().getTranslationRepository().preferences.edit().putString("quran_audio_para_last_seen_model_key",
            Gson().toJson(QuranLastSeenModel(0, "", "Juz 30", 29, 0, 0, 78, 114, 564, 3))).commit()
        // The activity starts after the preference write, so the juz list reads the stored model
        // when it opens.
        val a = TestApp.startMain()
        audioList(a, juz = true)
        // Resume tries to stream that juz, which has no downloaded files.
        shown(a, R.id.btnResume).performClick(); TestApp.idle(2)
        assertEquals(a.getString(R.string.please_upgrade_to_premium_for_listen_quran_audio), ShadowToast.getTextOfLatestToast())
        // The refusal comes before any URL lookup, and the service is left with no playlist.
        assertFalse(server!!.requests.contains("/api/urls"))
        assertTrue(a.playerService!!.playlist.isNullOrEmpty())
    }

    @Test
    fun theMediaNotificationsPauseAndPlayActionsAndTheNoisyBroadcastActOnTheServicesPlayer() {
        serve()
        val a = TestApp.startMain()
        playFatihah(a)
        val service = a.playerService!!
        val player = wait { service.players!!.takeIf { it.isPlaying } }
        val notifications = shadowOf(a.getSystemService(NotificationManager::class.java))
        // Taps the notification's one action; Robolectric only records the service start it makes, so that intent goes to the service.
        val tap = { title: Int ->
            val shown = notifications.allNotifications.single { it.channelId == "media_service_player_channel_id" }
            assertTrue(shown.extras.getString(Notification.EXTRA_TITLE)!!.startsWith("1 - Al-Fatihah"))
            assertEquals(a.getString(title), shown.actions.single().title)
            shown.actions.single().actionIntent.send()
            service.onStartCommand(shadowOf(a.application).allStartedServices.last(), 0, 1); TestApp.idle(1)
        }
        // The notification's single action is pause while playing; after it is sent, the action
        // becomes play.
        tap(R.string.pause)
        assertFalse(player.playWhenReady)
        tap(R.string.play)
        assertTrue(player.playWhenReady)
        // The noisy receiver pauses a player that is playing, not one loading its next file.
        repeat(10) {
            if (player.playWhenReady) {
                wait { player.takeIf { it.isPlaying } }
                a.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); TestApp.idle(0)
            }
        }
        assertFalse(player.playWhenReady)
    }

}
