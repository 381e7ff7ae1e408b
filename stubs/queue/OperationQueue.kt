// Stand-ins for firebase-messaging's package-private topic classes (SharedPreferencesQueue,
// TopicOperation, TopicsStore, TopicsSubscriber), with the R8 member names the merged
// ListenerAdapter reads. Plain: nothing is sent anywhere.
package queue

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayDeque
import java.util.concurrent.Executor

class OperationQueue(@JvmField val separator: Any?, @JvmField val executor: Any?) {
    @JvmField val items: Any? = ArrayDeque<String>()

    fun sync() {}
}

class TopicOperation(operation: String, topic: String) {
    @JvmField val c: String = operation + "!" + topic
}

class TopicsStore(@JvmField val a: OperationQueue) {
    fun a(): TopicOperation? = null
}

class TopicsSubscriber(executor: Executor) {
    @JvmField val h = TopicsStore(OperationQueue(",", executor))
    @JvmField val e: MutableMap<String, ArrayDeque<TaskCompletionSource<Any?>>> = HashMap()
    @JvmField var g = false

    fun f(delaySeconds: Long) {
        g = true
    }
}
