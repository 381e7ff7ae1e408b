/*
 * Holds Kotlin extensions for app file paths, lifecycle checks, deferred navigation, toasts and
 * status bar appearance. Each @JvmName wrapper delegates to an extension form so Java callers get
 * distinct names. The deferred helpers launch in the lifecycleScope and suspend until the
 * lifecycle reaches the needed state. If the lifecycle is destroyed first, the work is cancelled.
 */
package com.easy.quranapp.onetooneclass.utils.extentions

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.activity.addCallback
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import app.dispatch.DispatchRunnable
import kotlinx.coroutines.launch
import java.util.Locale

 fun android.content.Context?.getQuranPdfPath():String{
    return this?.filesDir?.absolutePath + "/quran/pdf/ixreRelQuran/"
}

// Only compares the name; the result is not used.
fun String?.requireQariName() {
    when (this) {
        "qari_shuraim" -> {}
        else -> {}
    }
}

/**
 * The name becomes one path segment with a trailing slash. For example, "qari_shuraim" gives
 * ".../quran/quranAudios/arabicAudios/qari_shuraim/".
 */
fun android.content.Context?.getQariAudioDirectory(qariName: String): String {
    return this?.filesDir?.absolutePath +
            "/quran/quranAudios/arabicAudios/${qariName}/"
}



fun android.content.Context?.getShuraimAudioDirectory(): String =
    getQariAudioDirectory("qari_shuraim")

fun android.content.Context?.getStringOrEmpty(@androidx.annotation.StringRes resId: Int): String {
    // A null context returns "" instead of throwing.
    return this?.resources?.getString(resId) ?: ""
}

fun FragmentActivity.addLifecycleCallback(callback: () -> Unit) {
    // Registering with the activity as owner removes the callback when the activity is destroyed.
    // While it stays enabled, each back press runs the callback in place of the default back
    // handling.
    onBackPressedDispatcher.addCallback(this) { callback() }
}

/**
 * Checks if an Activity is alive (not null, not finishing, not destroyed)
 */
fun Activity?.isActivityAlive(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}

/**
 * Checks if a Fragment is alive (added, view exists, and view lifecycle >= STARTED)
 */
fun Fragment?.isFragmentStarted(): Boolean {
    // view is checked before viewLifecycleOwner because reading the view lifecycle owner throws
    // when the fragment has no view.
    return this != null &&
            isAdded &&
            view != null &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

/**
 * The getter would share a JVM signature with the isActivityAlive extension function, so it gets
 * its own name.
 */
@get:JvmName("isActivityAliveValue")
val Activity?.isActivityAlive: Boolean get() = isActivityAlive()

@JvmName("isAlive")
fun isActivityAlive(activity: Activity?): Boolean = activity.isActivityAlive()

@JvmName("setLightStatusBarOf")
fun setLightStatusBar(activity: Activity, isLight: Boolean) = activity.setLightStatusBar(isLight)

@JvmName("addLifecycleCallbackOf")
fun addLifecycleCallback(activity: FragmentActivity, callback: () -> Any?) = activity.addLifecycleCallback { callback() }

@JvmName("isStarted")
fun isFragmentStarted(fragment: Fragment?): Boolean = fragment.isFragmentStarted()

@JvmName("getStringOrEmptyOf")
fun getStringOrEmpty(context: android.content.Context?, resId: Int): String = context.getStringOrEmpty(resId)

/**
 * Without the rename, this extension would have the same JVM signature as the top-level
 * showToast(Context, String).
 */
@JvmName("showToastOn")
fun android.content.Context?.showToast(message: String?) = showToast(this, message)

/**
 * Only -1 (INVALID_POSITION) is rejected as a sentinel. An empty list always fails. For a list of
 * size 3, index 3 fails and index 2 passes.
 */
fun <T> Int.isValidIndex(list: List<T>): Boolean = this != android.widget.AdapterView.INVALID_POSITION && list.isNotEmpty() && this < list.size

@JvmName("isValidIndexOf")
fun <T> isValidIndex(position: Int, list: List<T>): Boolean = position.isValidIndex(list)


fun launchWhenResumed(callback: () -> Any?, fragment: Fragment) {
    fragment.lifecycleScope.launch {
        // This waits on the fragment's own lifecycle, not its view lifecycle. The callback runs
        // once, when the state is at least RESUMED.
        fragment.lifecycle.withResumed {
            callback()
        }
    }
}

fun FragmentActivity.launchWhenResumedActivity(callback: () -> Any?) {
    lifecycleScope.launch {
        lifecycle.withResumed {
            callback()
        }
    }
}

// Helper function for formatting time
fun formatDuration(millis: Long): String {
    // For 3,725,000 ms the total is 3725 s, giving 1 h, 2 min and 5 s, which prints as "01:02:05".
    // Hours do not wrap at 24.
    val hours = millis / 1000 / 3600
    val minutes = (millis / 1000 % 3600) / 60
    val seconds = (millis / 1000) % 60

    // Locale.US keeps the digits ASCII whatever the device locale is.
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
}

// Navigates by the directions once created, if the destination is still destinationId.
fun Fragment.launchWhenCreated(
    destinationId: Int,
    directions: NavDirections,
) {
    // The destination is checked when the callback runs, not when it is scheduled.
    val callback = { navigateTo(destinationId, directions) }

    lifecycleScope.launch {
        lifecycle.withCreated {
            callback()
        }
    }
}


fun launchWhenCreatedAt(destinationId: Int, fragment: Fragment) {
    val callback = PendingAction(fragment, destinationId, 0)
    fragment.lifecycleScope.launch {
        fragment.lifecycle.withCreated {
            callback()
        }
    }
}
fun Fragment.navigateTo(destinationId: Int, directions: NavDirections) {
    val navController = findNavController()
    // This guard skips navigation if another navigation already changed the current destination.
    // Calling navigate from a destination that lacks the action would throw.
    if (navController.currentDestination?.id == destinationId) navController.navigate(directions)
}

fun runOnUiThreadSafe(activity: FragmentActivity?, message: String?) {
    if (activity != null) {
        try {
            activity.runOnUiThread(DispatchRunnable(activity, 20, message))
        } catch (e: Exception) {
            // Failures are printed, never rethrown to the caller.
            e.printStackTrace()
        }
    }
}

fun showToast(context: android.content.Context?, message: String?) {
    if (context != null) {
        try {
            // The application context is used so the toast does not hold on to the activity.
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun Activity.setLightStatusBar(isLight: Boolean){
    try {
        // The flag is applied inverted. isLight false sets isAppearanceLightStatusBars to true,
        // and isLight true sets it to false.
        if (!isLight) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        }else{
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        }
    }catch (e:Exception){
        Log.d("mainStatusBar", "statusBarColorUpdate: StatusBar Exception = $e ")
        e.printStackTrace()
    }
}
