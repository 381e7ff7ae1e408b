/*
 * Turns the platform measurement manager's callback calls into suspend functions. Each call hands
 * the manager a direct executor and the coroutine's outcome receiver, then suspends until the
 * manager reports success or an error. An error is rethrown to the caller.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementWrapper(context: Context) {
    /**
     * Kotlin checks this platform value on assignment, so a null from getSystemService throws
     * during construction.
     */
    @JvmField
    val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * The direct executor runs the callback on whatever thread the manager delivers it on, with no
     * extra hop.
     */
    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { cont ->
        this.measurementManager.getMeasurementApiStatus(Executor { it.run() }, cont.asOutcomeReceiver())
    }

    /**
     * The receiver's result is discarded, so this returns only once registration succeeds.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent) {
        suspendCancellableCoroutine<Any> { cont ->
            this.measurementManager.registerSource(uri, inputEvent, Executor { it.run() }, cont.asOutcomeReceiver())
        }
    }

    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            this.measurementManager.registerTrigger(uri, Executor { it.run() }, cont.asOutcomeReceiver())
        }
    }

    // The request conversion never returns normally, so this call always fails.
    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    // The request conversion never returns normally, so this call always fails.
    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    // The request conversion never returns normally, so this call always fails.
    suspend fun getTopics(request: GetTopicsRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }
}
