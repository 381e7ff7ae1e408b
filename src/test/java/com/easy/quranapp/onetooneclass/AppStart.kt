/*
 * Starts the app from its launcher intent and follows up to three activities in turn. Each one is
 * built with the intent that started it, the main looper is idled, and the visible texts of its
 * window are printed. The next activity is the one the current one started; the walk ends when
 * none was started.
 */
package com.easy.quranapp.onetooneclass

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`): starts the app from its launcher
 * intent, lets each screen run its course, and prints what every activity shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // At most three screens are visited, so a chain of activities that keeps starting new ones
        // still stops.
        repeat(3) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // idleFor advances the looper's clock, so messages posted with delays of up to 20
            // seconds run before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            println("== " + activity.javaClass.simpleName)
            texts(activity.window.decorView).forEach { println("   " + it) }
            // This return leaves start() itself, not just the repeat lambda.
            intent = shadowOf(activity).nextStartedActivity ?: return
        }
    }

    /**
     * Collects texts depth-first. A view that isn't VISIBLE drops its whole subtree, and blank
     * texts are skipped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
