package com.easy.quranapp.onetooneclass

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AudioUrlServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class QuranAudioTest {

    private val folder = Files.createTempDirectory("audio").toFile()
    private var server: AudioUrlServer? = null

    @After
    fun stop() { server?.stop(); folder.deleteRecursively() }

    // Silent MPEG-1 layer III frames: a few make one short ayah.
    private fun mp3(frames: Int) = ByteArray(417 * frames).also { for (i in 0 until frames) { it[i * 417] = -1; it[i * 417 + 1] = -5; it[i * 417 + 2] = -112; it[i * 417 + 3] = 100 } }

    private fun serve(sura: Int, ayahs: Int) {
        val dir = File(folder, "qari_shuraim/$sura").apply { mkdirs() }
        for (a in 1..ayahs) File(dir, "$a.mp3").writeBytes(mp3(40))
        server = AudioUrlServer(folder, 8735).apply { start() }
    }

    private fun dest(a: MainActivity) = a.resources.getResourceEntryName(a.navController!!.currentDestination!!.id)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun explore() {
        serve(1, 7)
        val a = TestApp.startMain()
        a.navController!!.navigate(R.id.quranFragment); TestApp.idle(2)
        a.findViewById<View>(R.id.btnAudioQuran).performClick(); TestApp.idle(3)
        val list = lists(a.window.decorView).first { it.adapter?.itemCount == 114 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestApp.idle(3)
        println("== " + dest(a) + " " + texts(a.window.decorView).take(60))
        val s = a.playerService!!
        TestApp.idle(5)
        for (i in 0 until 10) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); Thread.sleep(50)
            val p = s.players
            println("t$i playlist=${s.playlist?.size} idx=${s.currentIndex} state=${p?.playbackState} playing=${p?.isPlaying} err=${p?.playerError} items=${p?.mediaItemCount} cur=${p?.currentMediaItemIndex} " + (0 until (p?.mediaItemCount ?: 0)).map { p!!.getMediaItemAt(it).localConfiguration!!.uri.path } + " " + texts(a.window.decorView).take(8))
        }
    }
}
