package app.livedata

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Forward a value only once after it has been set
        super.observe(owner, AlwaysOnObserver { t ->
            if (pending.compareAndSet(true, false)) {
                // Only the first delivery after each setValue call wins the compareAndSet; later
                // deliveries, including to other observers, are skipped.
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        // Must be set before super.setValue: if the value is delivered within that call, the flag
        // has to be true already or the update is dropped.
        pending.set(true)
        super.setValue(t)
    }

    private inner class AlwaysOnObserver(private val handler: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            handler(t)
        }
    }
}
