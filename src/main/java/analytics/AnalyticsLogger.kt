/*
 * Sends analytics through Firebase only when a default FirebaseApp exists. The app property is
 * looked up again on every call, so events sent before Firebase starts are dropped without an
 * error. Screen names become SCREEN_VIEW events, and errors go to Logcat first and then to
 * Crashlytics.
 */
package analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Screens and events go to Firebase Analytics, errors to Crashlytics, once Firebase is set up.
object AnalyticsLogger {
    /**
     * FirebaseApp.getInstance throws IllegalStateException when no default app has been
     * initialised, and this getter turns that into null.
     */
    private val app: FirebaseApp?
        get() = try {
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    @JvmStatic
    fun logEvent(name: String) {
        val app = app ?: return
        // The event is sent with no parameters.
        FirebaseAnalytics.getInstance(app.applicationContext).logEvent(name, null)
    }

    @JvmStatic
    fun logScreen(name: String) {
        val app = app ?: return
        val params = Bundle()
        // The name travels as the SCREEN_NAME parameter of the standard SCREEN_VIEW event.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        FirebaseAnalytics.getInstance(app.applicationContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    @JvmStatic
    fun logScreenView(name: String) = logScreen(name)

    @JvmStatic
    fun logError(tag: String, throwable: Throwable) {
        // The Logcat entry is written even when Firebase is absent, so errors are still visible
        // while debugging.
        Log.e(tag, throwable.message, throwable)
        if (app == null) return
        // The tag is written to the Crashlytics log before the exception is recorded, so the tag
        // can appear with the recorded exception.
        FirebaseCrashlytics.getInstance().log(tag)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun logException(tag: String, throwable: Throwable) = logError(tag, throwable)
}
