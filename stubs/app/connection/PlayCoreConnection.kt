// Stand-ins for Play Core's internal service-connection target (its logger and handler) and the
// runnables it posts on connect and disconnect (R8-merged names; plain: they do nothing further).
package app.connection

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

class ServiceLogger(private val tag: String) {
    fun log(format: String, vararg args: Any?) {
        Log.i(tag, String.format(format, *args))
    }
}

open class ServiceTarget {
    @JvmField val logger = ServiceLogger("PlayCore")

    fun getHandler(): Handler = Handler(Looper.getMainLooper())
}

class DownloadIdFlowCollector(@JvmField val connection: Any, @JvmField val service: IBinder?) : Runnable {
    override fun run() {}
}

class SpiritualDhikrObserver(@JvmField val connection: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
