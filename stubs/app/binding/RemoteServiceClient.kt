// Stand-ins for a Play Core internal remote-service client and the runnables it posts on connect
// and disconnect (R8-merged names; plain: they do nothing further).
package app.binding

import android.os.IBinder
import app.connection.ServiceTarget

class RemoteServiceClient : ServiceTarget()

class ServiceConnectedRunnable(@JvmField val connection: Any, @JvmField val service: IBinder?) : Runnable {
    override fun run() {}
}

class ServiceClientTask(@JvmField val connection: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
