/*
 * Robolectric tests of StartupActivity's first-run and returning-user flows, launched with the
 * package's launcher intent. idle() advances the main looper's clock by the given number of
 * seconds, which lets the splash's timed waits expire. The first_time_entrance flag in
 * app_preferences decides the route. When it is unset, the language and onboarding screens follow,
 * and they clear the flag and start MainActivity. When it is false, the splash goes straight to
 * MainActivity.
 */
package com.easy.quranapp.onetooneclass

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupStartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun launch(): StartupActivity {
        // Returns null if no launcher activity is declared; the !! then fails the test.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(StartupActivity::class.java, intent).setup().get()
    }

    private fun destination(activity: StartupActivity) = activity.navController!!.currentDestination!!.id

    @Test
    fun firstRunReachesTheLanguageScreen() {
        val activity = launch()
        assertEquals(R.id.settingsLangFragment, destination(activity))
        // The language screen's ad has come in during the wait; the splash still moves on.
        val splash = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0]
        (splash as StartupStartFragment).isLanguageAdLoaded = true
        idle(20)
        assertEquals(R.id.startupLanguageFragment, destination(activity))
    }

    @Test
    fun languageAndOnboardingOpenMainAndEndTheFirstRun() {
        val activity = launch()
        idle(20)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 3 is taken as Urdu, which the stored code ur confirms below.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()   // Urdu
        activity.findViewById<android.view.View>(R.id.btnContinue).performClick()
        idle(2)
        assertEquals(R.id.startupOnboardingFragment, destination(activity))
        val prefs = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        assertEquals("ur", prefs.getString("app_language_code", null))
        // Four Next clicks pass the onboarding pages. After them the first-run flag must be false
        // and MainActivity started.
        repeat(4) {
            activity.findViewById<android.view.View>(R.id.btnNext).performClick()
            idle(1)
        }
        assertFalse(prefs.getBoolean("first_time_entrance", true))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun returningUserGoesThroughTheSplashToMain() {
        // commit() writes synchronously, so the flag is in place before launch() reads it.
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_entrance", false).commit()
        val activity = launch()
        assertEquals(R.id.startupFragment, destination(activity))
        idle(15)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
