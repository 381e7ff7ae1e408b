/*
 * Drives MainActivity's feature screens through the UI as a user would. Screen lays out the
 * activity's decor view, and the latest dialog if it is showing, at 1080x1920 to get the shown
 * views. It then taps a view by its text or id and idles TestApp after each tap. open starts
 * MainActivity and taps a home entry by its title, and until polls a condition while work
 * completes. Each test walks from home into a feature and asserts the navigation destination and
 * displayed texts. The database singleton is closed and cleared after every test.
 */
package com.easy.quranapp.onetooneclass

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.data.database.alnotix.db.AlnotixDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the feature tests share: the screen's views, a tap on a shown text, and home -> feature. */
object Screen {
    /**
     * Preorder: the root first, then each child's subtree in child order.
     */
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    // The activity's views, and those of a dialog shown over it.
    fun shown(a: MainActivity): List<View> {
        // Only the latest dialog is looked at, and only while it is showing.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val spec = { n: Int -> View.MeasureSpec.makeMeasureSpec(n, View.MeasureSpec.EXACTLY) }
        return listOfNotNull(a.window.decorView, dialog?.window?.decorView).flatMap { root ->
            root.measure(spec(1080), spec(1920)); root.layout(0, 0, 1080, 1920)
            views(root).filter { it.isShown }
        }
    }

    fun texts(a: MainActivity) = shown(a).mapNotNull { (it as? TextView)?.text?.toString() }

    fun tap(a: MainActivity, text: String) {
        var v: View? = null
        // Up to 11 tries with 300 ms sleeps between them, about 3.3 s, so text that arrives late
        // can still be found.
        for (i in 0..10) {
            v = shown(a).firstOrNull { it is TextView && it.text.toString() == text }
            if (v != null) break
            TestApp.idle(); Thread.sleep(300)
        }
        // The error names the shown texts and the current destination's resource entry, to tell
        // where the tap was tried.
        if (v == null) error("no $text in ${texts(a)} at ${a.resources.getResourceEntryName(at(a))}")
        // Climbs from the text to the nearest ancestor that handles clicks, where a real tap on
        // the text would land.
        while (!v!!.hasOnClickListeners() && !v.isClickable) v = v.parent as View
        v.performClick()
        TestApp.idle(2)
    }

    fun tap(a: MainActivity, id: Int, index: Int = 0) {
        // index picks the n-th shown view in tree order when several share one id.
        shown(a).filter { it.id == id }[index].performClick()
        TestApp.idle(2)
    }

    /**
     * The title is a string resource, matched against the shown text on the home screen.
     */
    fun open(title: Int): MainActivity = TestApp.startMain().also { tap(it, it.getString(title)) }

    /**
     * Fails with a NullPointerException if there is no navController or destination.
     */
    fun at(a: MainActivity) = a.navController!!.currentDestination!!.id

    // Lets background work (database, engine, player) finish until check holds, for about 4 s.
    fun until(check: () -> Boolean) {
        // Makes up to 21 checks, 200 ms apart, and returns quietly if the check never holds. The
        // caller's own assertion then reports the failure.
        for (i in 0..20) if (check()) return else { TestApp.idle(); Thread.sleep(200) }
    }
}

@RunWith(RobolectricTestRunner::class)
class FeaturesTest {

    // The database singleton outlives a test's application; each test starts with its own.
    @After
    fun closeDatabase() {
        AlnotixDatabase.instance?.close()
        AlnotixDatabase.instance = null
    }

    /**
     * Looks only in the activity's views, not in a dialog.
     */
    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun tasbihCountsARoundAndKeepsItAcrossRecreation() {
        var a = Screen.open(R.string.tasbih)
        assertEquals(R.id.tasbihFragment, Screen.at(a))
        Screen.tap(a, R.id.tasbih33)
        // With a target of 33, 32 taps leave remainderText at "32" and no round complete.
        repeat(32) { a.findViewById<View>(R.id.counterArea).performClick() }
        assertEquals("32", text(a, R.id.remainderText))
        assertTrue(text(a, R.id.roundsText).endsWith("00"))
        // The 33rd tap completes a round: the remainder goes to "0", the rounds text ends in "01",
        // and a dialog shows.
        a.findViewById<View>(R.id.counterArea).performClick()
        TestApp.idle()
        assertEquals("0", text(a, R.id.remainderText))
        assertTrue(text(a, R.id.roundsText).endsWith("01"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A freshly built MainActivity checks that the target, the completed round and the total
        // persist.
        a = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.idle(3)
        Screen.tap(a, a.getString(R.string.tasbih))
        assertEquals("/33", text(a, R.id.totalText))
        assertTrue(text(a, R.id.roundsText).endsWith("01"))
        // One completed round of 33 gives a total of 33.
        assertTrue(text(a, R.id.totalLabel).endsWith(": 33"))
    }

    @Test
    fun hadithListsTheAssetAndSwitchesTranslation() {
        val a = Screen.open(R.string.hadith)
        // until gives the list time to load; the assertion after it fails if the text never shows.
        Screen.until { Screen.texts(a).contains("Actions are judged by intentions.") }
        assertTrue(Screen.texts(a).contains("Actions are judged by intentions."))
        Screen.tap(a, R.id.btnLanguage)
        // The Urdu choice in the language picker switches the same list to its Urdu text.
        Screen.tap(a, a.getString(R.string.lang_urdu))
        Screen.until { Screen.texts(a).contains("اعمال کا دارومدار نیتوں پر ہے۔") }
        assertTrue(Screen.texts(a).contains("اعمال کا دارومدار نیتوں پر ہے۔"))
    }

    @Test
    fun duaIsFavouritedListedAndRemoved() {
        val a = Screen.open(R.string.dhikr_dua)
        Screen.tap(a, "Quranic Dua")
        assertEquals(R.id.alnotixDisplayFragment, Screen.at(a))
        Screen.tap(a, R.id.btnExpand)
        // With the default index 0, this taps the first shown expand and favourite buttons.
        Screen.tap(a, R.id.btnFavorite)
        a.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(2)
        Screen.tap(a, "Favourites")
        Screen.until { Screen.texts(a).contains("Good in both worlds") }
        assertTrue(Screen.texts(a).contains("Good in both worlds"))
        Screen.tap(a, R.id.btnExpand)
        Screen.tap(a, R.id.btnFavorite)
        // Favouriting a second time removes the entry; until waits for the list to drop it.
        Screen.until { !Screen.texts(a).contains("Good in both worlds") }
        assertFalse(Screen.texts(a).contains("Good in both worlds"))
    }

    @Test
    fun powerOfDuaLoadsItsPage() {
        val a = Screen.open(R.string.dhikr_dua)
        Screen.tap(a, "Power of Dua")
        assertEquals(R.id.powerDuaEnteryScreen, Screen.at(a))
        // The shadow reports the last URL handed to the WebView, so the page is checked without
        // rendering it.
        assertEquals("file:///android_asset/alnotix/power_of_dua_english.html",
            shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun hajjAndUmrahListTheirStepsAndAStepOpens() {
        val a = Screen.open(R.string.haj_umra)
        // The Hajj steps are listed first; tapping Umrah replaces them with the Umrah steps.
        Screen.until { Screen.texts(a).contains("Types of Hajj") }
        assertTrue(Screen.texts(a).contains("Types of Hajj"))
        Screen.tap(a, "Umrah")
        assertFalse(Screen.texts(a).contains("Types of Hajj"))
        Screen.tap(a, "Tawaf")
        assertEquals(R.id.hajUmraDisplayFragment, Screen.at(a))
        assertTrue(Screen.texts(a).contains("Walk seven times around the Kaaba, keeping it on your left."))
    }
}
