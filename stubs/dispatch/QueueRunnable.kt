// Stand-in for an R8-merged runnable (kind 15: firebase-messaging's queue sync, which persists the queue).
package dispatch

import queue.OperationQueue

class QueueRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as? OperationQueue)?.sync()
    }
}
