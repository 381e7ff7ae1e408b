/*
 * Walks from the home screen's Quran card into the Quran hub and its 15-line, line-by-line and
 * audio readers under Robolectric. It checks the text on screen against the shipped SQLite
 * database, which quran() reads separately. Favourites, bookmarks, resume, translation language
 * and the 15-line drawer settings are covered this way. Every test starts at hub(). The helpers
 * lay views out at 1080x1920 so that RecyclerViews bind their rows, and they poll with waitFor
 * because lists and pages load on worker threads.
 */
package com.easy.quranapp.onetooneclass

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.text.Spanned
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.AyahClickableSpan
import com.google.android.material.tabs.TabLayout
import quran.model.DisplaySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuranReadingTest {

    /**
     * The current navigation destination's id, which tests compare against fragment ids.
     */
    private fun MainActivity.destination() = navController!!.currentDestination!!.id

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only a view's own visibility is checked here, so text inside a hidden parent can still be
     * included.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    /**
     * Exact 1080x1920 specs force a full measure and layout, which makes a RecyclerView bind its
     * visible rows. Callers repeat this before each lookup so that adapter changes are reflected
     * in the views.
     */
    private fun lay(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    // Lists and pages load on worker threads: real time passes while the main looper runs.
    private fun waitFor(cond: () -> Boolean) {
        // 60 rounds of 200 ms real sleep plus 200 ms of looper time give about 12 s of real
        // waiting.
        repeat(60) {
            if (cond()) return
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // Checking once more after the last round turns a timeout into an ordinary assertion
        // failure.
        assertTrue(cond())
    }

    private fun click(view: View) {
        view.performClick()
        TestApp.idle(2)
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(2)
    }

    // Home's Quran card opens the hub.
    private fun hub(): MainActivity {
        val activity = TestApp.startMain()
        val home = activity.findViewById<RecyclerView>(R.id.rvHome).also { lay(it) }
        // The card is found by its title text, then walked up through its parents to the first
        // view that handles clicks.
        var card = views(home).first { it is TextView && it.text == activity.getString(R.string.home_quran_title) }
        while (!card.hasOnClickListeners()) card = card.parent as View
        click(card)
        assertEquals(R.id.quranFragment, activity.destination())
        return activity
    }

    // Selects a reader's tab and returns the list on its page once it holds rows.
    private fun tab(activity: MainActivity, index: Int, rows: Int = 1): RecyclerView {
        // The first TabLayout in the window is the reader's list tabs.
        views(activity.window.decorView).filterIsInstance<TabLayout>().first().getTabAt(index)!!.select()
        TestApp.idle(2)
        val pager = views(activity.window.decorView).filterIsInstance<ViewPager2>().first()
        lay(activity.window.decorView)
        // ViewPager2's first child is its internal RecyclerView; the page view is found there by
        // the current item's position.
        val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!
        val list = views(page).filterIsInstance<RecyclerView>().first()
        // Because && binds before ||, rows = 0 waits for an exactly empty list, while rows > 0
        // accepts at least that many. For example, rows = 114 is satisfied by 114 items, and rows
        // = 0 only by an empty list.
        waitFor { lay(list); list.adapter!!.itemCount == rows || rows > 0 && list.adapter!!.itemCount >= rows }
        return list
    }

    /**
     * An id of 0 returns the whole row; the !! fails if the position is not laid out on screen.
     */
    private fun row(list: RecyclerView, position: Int, id: Int = 0): View {
        lay(list)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        return if (id == 0) item else item.findViewById(id)
    }

    // The page or row of a reader's list shown at the top.
    private fun top(list: RecyclerView): List<String> {
        lay(list)
        val manager = list.layoutManager as LinearLayoutManager
        // The first visible item is the row or page the reader shows at the top.
        return texts(manager.findViewByPosition(manager.findFirstVisibleItemPosition())!!)
    }

    /**
     * Returns once the reader's adapter has any items, then idles so their content can bind.
     */
    private fun reader(activity: MainActivity, id: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        waitFor { lay(list); list.adapter!!.itemCount > 0 }
        TestApp.idle(2)
        return list
    }

    // The shipped database, read on its own.
    private fun quran(sql: String): List<String> {
        // The asset is copied to a temp file because SQLiteDatabase opens a path, not an asset
        // stream.
        val file = File.createTempFile("quran", ".db")
        TestApp.app.assets.open("quran/arabicquran.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        // Returns column 0 of each row as a string, then closes the database and deletes the copy.
        return db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            .also { db.close(); file.delete() }
    }

    @Test
    fun hubOpensEachReader() {
        val activity = hub()
        // Each hub button is paired with the destination it must open; Back must return to the hub
        // each time.
        for ((button, screen) in listOf(R.id.btn15LineQuran to R.id.sura_fragment,
            R.id.btnTranslatedQuran to R.id.lineByLineQuranFragment, R.id.btnAudioQuran to R.id.audioQuranFragment)) {
            click(activity.findViewById(button))
            assertEquals(screen, activity.destination())
            back(activity)
            assertEquals(R.id.quranFragment, activity.destination())
        }
        click(activity.findViewById(R.id.btn16LineQuran))   // the 16-line reader is another area's: only no crash here
    }

    @Test
    fun aSurahOpensInFifteenLinePagesWithItsAyahs() {
        val activity = hub()
        click(activity.findViewById(R.id.btn15LineQuran))
        // Row 1 of the 114-surah tab is Al-Baqarah; its topConstraint opens the 15-line display.
        click(row(tab(activity, 0, 114), 1, R.id.topConstraint))
        assertEquals(R.id.fifteenlineDisplayFragment, activity.destination())
        val page = top(reader(activity, R.id.quranRecycler)).joinToString(" ")
        // Every surah 2 ayah stored on page 2 must appear on the top page, and no Al-Fatihah ayah
        // may.
        val ayahs = quran("SELECT uthmani_text FROM qurandata WHERE sura_number = 2 AND page_number = 2")
        assertTrue(ayahs.isNotEmpty())
        ayahs.forEach { assertTrue(it, page.contains(it)) }
        assertTrue(quran("SELECT uthmani_text FROM qurandata WHERE sura_number = 1").none { page.contains(it) })
    }

    @Test
    fun lineByLineShowsAnAyahWithItsTranslationAndSwitchesLanguage() {
        val activity = hub()
        click(activity.findViewById(R.id.btnTranslatedQuran))
        // Row 1 is Al-Baqarah; in the line-by-line list, row p holds ayah p + 1, so row 1 shows
        // 2:2.
        click(row(tab(activity, 0, 114), 1))
        assertEquals(R.id.linebylineDisplayFragment, activity.destination())
        val list = reader(activity, R.id.list)
        // One query returns both translations joined by '|', which is split back into a pair.
        val (english, urdu) = quran("SELECT eng_kanzul_irfan || '|' || urdu_kanzul_irfan FROM qurandata WHERE sura_number = 2 AND aya_number = 2")[0].split("|")
        assertTrue(texts(row(list, 1)).contains(english))
        // The icon opens a bottom sheet, and its progress view opens the language menu.
        click(activity.findViewById(R.id.icon))
        val sheet = ShadowDialog.getLatestDialog()
        click(sheet.findViewById(R.id.progress))
        // The language menu's list, in its popup window.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // The last ListView among the window roots belongs to the newest window, the menu just
        // opened.
        val menu = roots.flatMap { views(it as View) }.filterIsInstance<ListView>().last()
        menu.performItemClick(null, 1, 0)
        TestApp.idle(2)
        sheet.dismiss()
        // The row re-renders in the chosen language after the sheet closes.
        waitFor { texts(row(list, 1)).contains(urdu) }
    }

    @Test
    fun aFavouriteIsSavedListedOpenedAndRemoved() {
        val activity = hub()
        click(activity.findViewById(R.id.btn15LineQuran))
        // Tab 1 lists the 30 juz; row 2 is the third juz, whose bookmark icon adds it to
        // favourites.
        click(row(tab(activity, 1, 30), 2, R.id.bookmarkIcon))
        // Tab 2 is favourites; the default rows = 1 waits until the new favourite is listed.
        val favourites = tab(activity, 2)
        assertTrue(texts(row(favourites, 0)).contains("Tilkal Rusul"))
        assertTrue(texts(row(favourites, 0)).contains("Verses 126"))   // 2:253 to 3:92
        click(row(favourites, 0, R.id.topFavConstraint))
        assertEquals(R.id.fifteenlineDisplayFragment, activity.destination())
        val first = quran("SELECT uthmani_text FROM qurandata WHERE aya_index = 260")[0]
        assertTrue(top(reader(activity, R.id.quranRecycler)).joinToString(" ").contains(first))
        back(activity)
        // Removing the favourite through its icon must leave the tab empty, which tab(activity, 2,
        // 0) waits for.
        click(row(tab(activity, 2), 0, R.id.favouriteIcon))
        tab(activity, 2, 0)
        back(activity)
        // The resume card still shows the juz opened from the favourite.
        assertTrue(activity.findViewById<TextView>(R.id.tvResumeDetail).text.startsWith("Juz 3 |"))
    }

    @Test
    fun aBookmarkIsSavedListedOpenedAndRemoved() {
        val activity = hub()
        click(activity.findViewById(R.id.btnTranslatedQuran))
        click(row(tab(activity, 0, 114), 1))
        val ayahs = reader(activity, R.id.list)
        lay(ayahs)
        // Moves the list so that row 2 is at the top.
        ayahs.scrollBy(0, ayahs.getChildAt(2).top)   // the reader scrolled down to ayah 3
        TestApp.idle(1)
        // Rows 3 and 2 are ayahs 4 and 3, matching the two ayahs the query below reads.
        click(row(ayahs, 3, R.id.btnBookmark))
        click(row(ayahs, 2, R.id.btnBookmark))
        back(activity)
        val (third, fourth) = quran("SELECT trim(uthmani_text) FROM qurandata WHERE sura_number = 2 AND aya_number IN (3, 4) ORDER BY aya_number")
        // The two saves run on worker threads, so either may be listed first.
        val listed = { list: RecyclerView, text: String -> (0..1).single { p -> texts(row(list, p)).any { it.contains(text) } } }
        val bookmarks = tab(activity, 3, 2)
        // Positions 0 and 1 add up to 1 only if the two ayahs sit on different rows.
        assertEquals(1, listed(bookmarks, third) + listed(bookmarks, fourth))
        click(row(bookmarks, listed(bookmarks, third), R.id.bookmarkOpenNow))
        assertEquals(R.id.linebylineDisplayFragment, activity.destination())
        assertTrue(top(reader(activity, R.id.list)).any { it.contains(third) })
        back(activity)
        // The list is looked up again after Back, since the earlier reference belongs to the views
        // left behind.
        val again = tab(activity, 3, 2)
        click(row(again, listed(again, third), R.id.bookmarkDelIcon))
        // The default rows = 1 returns once any row exists; the exact count of one is waited for
        // next.
        val left = tab(activity, 3)
        waitFor { left.adapter!!.itemCount == 1 }
        assertTrue(texts(row(left, 0)).any { it.contains(fourth) })
        click(row(left, 0, R.id.bookmarkDelIcon))   // the last one leaves no row behind
        waitFor { left.adapter!!.itemCount == 0 }
        back(activity)
        // A 15-line bookmark made by tapping 2:2 opens the page that holds 2:2.
        click(activity.findViewById(R.id.btn15LineQuran))
        click(row(tab(activity, 0, 114), 1, R.id.topConstraint))
        val shown = reader(activity, R.id.quranRecycler).layoutManager as LinearLayoutManager
        // The page text is the TextView holding a Spanned, whose spans map each ayah to its data.
        val page = views(shown.findViewByPosition(shown.findFirstVisibleItemPosition())!!).filterIsInstance<TextView>().first { it.text is Spanned }
        (page.text as Spanned).getSpans(0, page.text.length, AyahClickableSpan::class.java)
            .first { it.ayahData.suraNumber == 2 && it.ayahData.ayaNumber == 2 }.onClick(page)
        TestApp.idle(2)
        // The first button in the dialog that the span opened saves the bookmark.
        click(views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is Button })
        back(activity)
        // The new 15-line bookmark is the only row left in the bookmarks tab.
        click(row(tab(activity, 3, 1), 0, R.id.bookmarkOpenNow))
        val second = quran("SELECT uthmani_text FROM qurandata WHERE sura_number = 2 AND aya_number = 2")[0]
        assertTrue(top(reader(activity, R.id.quranRecycler)).joinToString(" ").contains(second))
    }

    @Test
    fun resumeOpensTheLastPlaceRead() {
        val activity = hub()
        val title = { activity.findViewById<TextView>(R.id.tvResumeTitle).text.toString() }
        // Before anything is read, the resume card shows Al-Fatiha.
        assertEquals("Al-Fatiha", title())
        click(activity.findViewById(R.id.btn15LineQuran))
        // Row 2 is Ali 'Imran; opening it records it as the last place read.
        click(row(tab(activity, 0, 114), 2, R.id.topConstraint))
        reader(activity, R.id.quranRecycler)
        back(activity)
        // Two Backs go from the page through the list to the hub.
        back(activity)
        assertEquals("Ali 'Imran", title())
        click(activity.findViewById(R.id.btnResume))
        assertEquals(R.id.fifteenlineDisplayFragment, activity.destination())
        val imran = quran("SELECT uthmani_text FROM qurandata WHERE sura_number = 3 AND aya_number = 2")[0]
        assertTrue(top(reader(activity, R.id.quranRecycler)).joinToString(" ").contains(imran))
        back(activity)
        click(activity.findViewById(R.id.btnTranslatedQuran))
        // Row 3 is An-Nisa in the line-by-line reader, which then replaces Ali 'Imran as the
        // resume target.
        click(row(tab(activity, 0, 114), 3))
        reader(activity, R.id.list)
        back(activity)
        back(activity)
        assertEquals(R.id.quranFragment, activity.destination())
        assertEquals("An-Nisa", title())
        click(activity.findViewById(R.id.btnResume))
        assertEquals(R.id.linebylineDisplayFragment, activity.destination())
        val nisa = quran("SELECT eng_kanzul_irfan FROM qurandata WHERE sura_number = 4 AND aya_number = 1")[0]
        assertTrue(texts(reader(activity, R.id.list)).contains(nisa))
    }

    @Test
    fun aFavouriteUnmarkedInTheJuzListLeavesNoRowInFavourites() {
        val activity = hub()
        click(activity.findViewById(R.id.btnTranslatedQuran))
        // Row 1 of the juz tab is the second juz; marking it must add one favourite row.
        click(row(tab(activity, 1, 30), 1, R.id.favButton))
        tab(activity, 2, 1)
        click(row(tab(activity, 1, 30), 1, R.id.favButton))
        // With rows = 0, tab waits until the favourites list is exactly empty after unmarking.
        tab(activity, 2, 0)
    }

    // A juz favourite and a juz row number the juz alike, so Next goes on to the following juz.
    @Test
    fun nextFromAJuzFavouriteOpensTheFollowingJuz() {
        val activity = hub()
        click(activity.findViewById(R.id.btnTranslatedQuran))
        // The second juz is favourited from its row and then opened from the favourites tab.
        click(row(tab(activity, 1, 30), 1, R.id.favButton))
        click(row(tab(activity, 2), 0, R.id.topFavConstraint))
        assertEquals(R.id.linebylineDisplayFragment, activity.destination())
        reader(activity, R.id.list)
        val header = activity.findViewById<View>(R.id.header)
        click(header.findViewById(R.id.btnNextPage))
        // Tilkal Rusul, the juz favourited in the earlier test, is the one after this juz.
        assertEquals("Tilkal Rusul", header.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun fifteenLineDrawerSetsFontSizeScriptNightModeAndAutoScroll() {
        val activity = hub()
        click(activity.findViewById(R.id.btn15LineQuran))
        click(row(tab(activity, 0, 114), 1, R.id.topConstraint))
        val pages = reader(activity, R.id.quranRecycler)
        // The adapter's first item carries the display settings the pages are drawn with.
        val shown = { (pages.adapter as ListAdapter<*, *>).currentList[0] as DisplaySettings }
        // The longest TextView in the top row is taken to be the page text.
        val text = { views(row(pages, (pages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()))
            .filterIsInstance<TextView>().maxBy { it.text.length } }
        click(activity.findViewById(R.id.quranSettings))
        val drawer = ShadowDialog.getLatestDialog()
        val size = text().textSize
        click(drawer.findViewById(R.id.increaseFontSizeText))
        // The drawer's change reaches the page asynchronously, hence the wait for a larger text
        // size.
        waitFor { text().textSize > size }
        click(drawer.findViewById(R.id.nightModeButton))   // Uthmani (the shipped texts of both scripts are alike)
        waitFor { shown().arabicFormat }
        click(drawer.findViewById(R.id.dayModeButton))     // Indo-Pak
        waitFor { !shown().arabicFormat }
        val colour = text().currentTextColor
        click(drawer.findViewById(R.id.drawerAudioPlayIcon))   // night mode
        waitFor { text().currentTextColor != colour }
        // The scroll offset is read before auto scroll starts, so any movement after play is
        // visible.
        val offset = pages.computeVerticalScrollOffset()
        click(drawer.findViewById(R.id.firstOptionButton))
        click(drawer.findViewById(R.id.autoScrollPlayButton))
        assertTrue(pages.computeVerticalScrollOffset() > offset)
    }
}
