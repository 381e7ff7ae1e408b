package app.livedata

import android.util.Log
import androidx.lifecycle.L_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : L_2<T>() {
    val pending = AtomicBoolean(false)

    override fun e(owner: LifecycleOwner, observer: Observer<in T>) {
        if (c > 0) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Forward a value only once after it has been set
        super.e(owner, AlwaysOnObserver { t ->
            if (pending.compareAndSet(true, false)) {
                // Only the first delivery after each l call wins the compareAndSet; later
                // deliveries, including to other observers, are skipped.
                observer.onChanged(t)
            }
        })
    }

    override fun l(t: T?) {
        // Must be set before super.l: if the value is delivered within that call, the flag has to
        // be true already or the update is dropped.
        pending.set(true)
        super.l(t)
    }

    private inner class AlwaysOnObserver(private val handler: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            handler(t)
        }
    }
}
