/*
 * Tests MainActivity's home list and home actions. Helpers lay out rvHome at 1080x8000 so every
 * row is bound. Rows are found by their text and tapped through the nearest ancestor with a click
 * listener. Expected feed strings are read straight from the verse and hadith JSON assets for one
 * language code. Tests cover the feed in each content language, section navigation, sharing a
 * card, the premium banner and exiting on a second back press.
 */
package com.easy.quranapp.onetooneclass

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Fails if the navController or its destination is null.
     */
    private fun MainActivity.destination() = navController!!.currentDestination!!.id

    // The home list laid out tall enough to hold every row.
    private fun MainActivity.home(): RecyclerView = findViewById<RecyclerView>(R.id.rvHome).apply {
        // 8000 px is tall enough for RecyclerView to lay out every row, so find and
        // findViewHolderForAdapterPosition reach rows below the fold.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    /**
     * Unlike AppStart's texts, this keeps hidden views and blank texts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    // Taps the row showing text, as a user taps its card.
    private fun tap(activity: MainActivity, text: String) {
        var v = find(activity.home(), text)!!
        // Climbs to the nearest ancestor with a click listener, because the text view itself may
        // not handle the tap.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        TestApp.idle(1)
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        TestApp.idle(1)
    }

    // The translations the feed asset holds for one language.
    private fun feed(language: String) = listOf("verse", "hadith").flatMap { kind ->
        val list = JSONObject(TestApp.app.assets.open("feed/$kind/$kind.json").reader().readText())
            .getJSONObject(kind).getJSONArray(language)
        (0 until list.length()).map { list.getJSONObject(it).getString("translatedText") }
    }

    // The feed is read off the main thread.
    private fun waitForFeed(activity: MainActivity, language: String) =
        repeat(100) { if (texts(activity.home()).none { it in feed(language) }) { Thread.sleep(20); TestApp.idle(0) } }

    @Test
    fun homeShowsTheFeedOfTheContentLanguage() {
        val activity = TestApp.startMain()
        waitForFeed(activity, "en")
        // Exactly two home texts match the English feed translations.
        assertEquals(2, texts(activity.home()).count { it in feed("en") })
        click(activity, R.id.ivHeaderAction)
        click(activity, R.id.btnContentLanguage)
        // The language picker is a dialog, so its views are reached through ShadowDialog rather
        // than the activity.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.layoutUrdu).performClick()
        dialog.findViewById<View>(R.id.btnApply).performClick()
        click(activity, R.id.btnBack)
        assertEquals(R.id.homeFragment, activity.destination())
        waitForFeed(activity, "ur")
        val shown = texts(activity.home())
        assertEquals(2, shown.count { it in feed("ur") })
        // After switching, two Urdu feed texts are shown and no English ones remain.
        assertEquals(0, shown.count { it in feed("en") })
    }

    @Test
    fun sectionTapsOpenTheirFeatures() {
        val activity = TestApp.startMain()
        tap(activity, activity.getString(R.string.tasbih))
        assertEquals(R.id.tasbihFragment, activity.destination())
        // Popping back to home before the next tap makes tap search the home list again.
        activity.navController!!.popBackStack()
        TestApp.idle(1)
        tap(activity, activity.getString(R.string.tazkiah_ai))
        // The Tazkiah AI row leads to the coming-soon screen, whose label shows comings_soon.
        assertEquals(R.id.comingSoonFragment, activity.destination())
        assertEquals(activity.getString(R.string.comings_soon), activity.findViewById<TextView>(R.id.label).text.toString())
    }

    @Test
    fun aCardIsSharedAsText() {
        val activity = TestApp.startMain()
        // The card at adapter position 5 is used for sharing; the tall layout ensures it is bound
        // so the holder isn't null.
        val verse = activity.home().findViewHolderForAdapterPosition(5)!!.itemView
        verse.findViewById<View>(R.id.btnShare).performClick()
        TestApp.idle(1)
        // The started intent wraps the real one under EXTRA_INTENT, as Intent.createChooser does.
        val sent = shadowOf(activity.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text holds "Translation: " followed by one of the English feed translations.
        assertTrue(feed("en").any { sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Translation: $it") })
    }

    @Test
    fun getPlusBannerOpensPremiumForAUserWhoIsNotPremium() {
        val activity = TestApp.startMain()
        // A user who isn't premium sees the banner, and its action leads to the premium screen.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bannerLayout).visibility)
        click(activity, R.id.tvBannerAction)
        assertEquals(R.id.premiumFragment, activity.destination())
    }

    @Test
    fun backOnHomeAsksForASecondPressBeforeItExits() {
        val activity = TestApp.startMain()
        // The first press only shows the toast. The second, with no idle in between, finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
