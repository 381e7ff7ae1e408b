/*
 * Robolectric tests of the settings screen, which is opened from MainActivity's header action.
 * They check that each button sends its expected intent or navigation, and that a chosen app
 * language is stored and applied. click() idles the main looper one second after each click.
 * sent() takes the next activity start the shadow recorded, so each button must start exactly one
 * activity for the following call to see its own intent.
 */
package com.easy.quranapp.onetooneclass

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Throws if there is no NavController or no current destination.
     */
    private fun MainActivity.destination() = navController!!.currentDestination!!.id

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        TestApp.idle(1)
    }

    /**
     * Starts MainActivity as a returning user and taps the header action. The first test expects
     * this to land on search_fragment.
     */
    private fun settings() = TestApp.startMain().also { click(it, R.id.ivHeaderAction) }

    private fun sent(activity: MainActivity, button: Int): Intent {
        click(activity, button)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachButtonSendsTheIntentItsNameSays() {
        val activity = settings()
        assertEquals(R.id.search_fragment, activity.destination())
        val pkg = activity.packageName
        sent(activity, R.id.btnRateUs).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=$pkg", it.dataString)
        }
        sent(activity, R.id.btnShareApp).let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=$pkg"))
        }
        sent(activity, R.id.btnContactUs).let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:" + activity.getString(R.string.support_mail), it.dataString)
        }
        sent(activity, R.id.btnReportBugs).let {
            assertEquals("mailto:" + activity.getString(R.string.bug_mail), it.dataString)
            // The bug report body must include the device model from Build.MODEL.
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Device Model: ${android.os.Build.MODEL}"))
        }
        sent(activity, R.id.btnPrivacyPolicy).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(activity.getString(R.string.privacy_policy_link), it.dataString)
        }
        click(activity, R.id.btnPremium)
        assertEquals(R.id.premiumFragment, activity.destination())
    }

    @Test
    fun theAppLanguageChosenIsSavedAndApplied() {
        val activity = settings()
        click(activity, R.id.btnAppLanguage)
        assertEquals(R.id.languageFragment, activity.destination())
        activity.findViewById<EditText>(R.id.searchInput).setText("Turk")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The search and the list's diff run off the main thread.
        repeat(100) { if (list.adapter!!.itemCount != 1) { Thread.sleep(20); TestApp.idle(0) } }
        // measure(0, 0) passes UNSPECIFIED for both axes. The layout creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        click(activity, R.id.btnApply)
        // The language code stored in app_preferences and AppCompat's application locales must
        // both be tr.
        assertEquals("tr", TestApp.app.getSharedPreferences("app_preferences", 0).getString("app_language_code", null))
        assertEquals("tr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
