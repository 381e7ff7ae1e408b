/*
 * Robolectric tests of the 16-line page reader: downloading its page pack, opening a juz, jumping
 * to a page and keeping the current page. The tests either fill quranPdfPath with 549 copies of
 * one tiny WebP, named 1.webp to 549.webp, or serve a zip of them from a local AudioUrlServer.
 * They check where navigation lands by the destination's entry name. The pager's current item is
 * 549 minus the page number, so page 120 is item 429.
 */
package com.easy.quranapp.onetooneclass

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.utils.extentions.quranPdfPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stubserver.AudioUrlServer
import java.io.File
import java.nio.file.Files
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SixteenLineTest {

    /**
     * Made fresh for each test instance; stop() deletes it and stops the server after each test.
     */
    private val folder = Files.createTempDirectory("pages").toFile()
    private var server: AudioUrlServer? = null

    @After
    fun stop() { server?.stop(); folder.deleteRecursively() }

    // A 1x1 lossless WebP: one solid placeholder page, numbered by its file name.
    private val page = Base64.getDecoder().decode("UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==")

    private fun dest(a: MainActivity) = a.resources.getResourceEntryName(a.navController!!.currentDestination!!.id)

    private fun click(a: MainActivity, id: Int) { a.findViewById<View>(id).performClick(); TestApp.idle(2) }

    /**
     * Clicks a view in the latest dialog. It throws if no dialog has been shown or the id is not
     * in it.
     */
    private fun dialogClick(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); TestApp.idle(1) }

    private fun pager(a: MainActivity) = a.findViewById<ViewPager2>(R.id.pager)

    // The hub with a complete page folder, then its 16-line button.
    private fun sixteenLineScreen(): MainActivity {
        val a = TestApp.startMain()
        // With all 549 page files on disk, the hub button is expected to open the reader directly
        // instead of the download dialog.
        File(a.quranPdfPath).apply { mkdirs() }.let { dir -> for (n in 1..549) File(dir, "$n.webp").writeBytes(page) }
        a.navController!!.navigate(R.id.quranFragment); TestApp.idle(2)
        click(a, R.id.btn16LineQuran)
        return a
    }

    @Test
    fun hubDownloadsThePagePackAndOpensTheSixteenLineScreen() {
        // Entries sit under pages/, and the wait below expects 549 files in quranPdfPath once the
        // pack is unpacked.
        ZipOutputStream(File(folder, "ixreRelQuran.zip").outputStream()).use { zip ->
            for (n in 1..549) { zip.putNextEntry(ZipEntry("pages/$n.webp")); zip.write(page) }
        }
        server = AudioUrlServer(folder, 8735).apply { start() }
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000)   // 400 MB free; 200 needed
        val a = TestApp.startMain()
        a.navController!!.navigate(R.id.quranFragment); TestApp.idle(2)
        click(a, R.id.btn16LineQuran)
        dialogClick(R.id.downloadButton)
        val dir = File(a.quranPdfPath)
        // The download and the unpacking run on their own threads; the unpacked pack broadcasts.
        for (i in 0 until 100) { if (dir.list()!!.size == 549) break; Thread.sleep(100); TestApp.idle(1) }
        TestApp.idle(1)
        click(a, R.id.btn16LineQuran)
        assertEquals("ixrerelQuranFragment", dest(a))
    }

    @Test
    fun aJuzOpensItsFirstPage() {
        val a = sixteenLineScreen()
        assertEquals("ixrerelQuranFragment", dest(a))
        val list = a.findViewById<RecyclerView>(R.id.list)
        for (i in 0 until 50) { if (list.adapter!!.itemCount > 0) break; Thread.sleep(100); TestApp.idle(1) }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Row 1's subtitle is parsed after ": " as the juz's first page. For example, ": 22" gives
        // 22 and an expected pager item of 527.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val first = row.findViewById<TextView>(R.id.subtitle).text.toString().substringAfter(": ").toInt()
        row.findViewById<View>(R.id.item).performClick(); TestApp.idle(2)
        assertEquals("ixrerelDisplayFragment", dest(a))
        assertEquals(549 - first, pager(a).currentItem)
    }

    @Test
    fun goToPageMovesThePager() {
        val a = sixteenLineScreen()
        click(a, R.id.btnResume)
        assertEquals("ixrerelDisplayFragment", dest(a))
        click(a, R.id.btnSettings)
        dialogClick(R.id.bookmarkText)
        // The keys 1, 2 and 0 type page 120 into the dialog, and subtitle confirms it, giving item
        // 549 - 120 = 429.
        for (key in listOf(R.id.n1, R.id.n2, R.id.n0)) dialogClick(key)
        dialogClick(R.id.subtitle)
        assertEquals(549 - 120, pager(a).currentItem)
    }

    @Test
    fun theCurrentPageSurvivesLeavingAndComingBack() {
        val a = sixteenLineScreen()
        click(a, R.id.btnResume)
        // Item 249 is page 300. Both the reader list and the hub must then show it as Juz 21.
        pager(a).currentItem = 549 - 300; TestApp.idle(1)
        click(a, R.id.btnBack)
        assertEquals("ixrerelQuranFragment", dest(a))
        assertEquals("Juz: 21 | Page: 300", a.findViewById<TextView>(R.id.juzText).text.toString())
        a.onBackPressedDispatcher.onBackPressed(); TestApp.idle(2)
        assertEquals("quranFragment", dest(a))
        assertEquals("Juz: 21 | Page: 300", a.findViewById<TextView>(R.id.tvResumeDetail).text.toString())
        click(a, R.id.btnResume)
        assertEquals("ixrerelDisplayFragment", dest(a))
        assertEquals(549 - 300, pager(a).currentItem)
    }
}
