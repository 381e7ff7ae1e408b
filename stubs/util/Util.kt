// Stand-in names (R8-merged) for media3 utilities: Util.constrainValue, Consumer and ListenerSet.Event.
package util

object Numbers {
    fun constrain(value: Long, min: Long, max: Long): Long =
        androidx.media3.common.util.Util.constrainValue(value, min, max)
}

typealias ValueConsumer = androidx.media3.common.util.Consumer<Any>
typealias ListenerEvent = androidx.media3.common.util.ListenerSet.Event<Any>

typealias TaskHandler = androidx.media3.common.util.HandlerWrapper
typealias SystemTaskHandler = androidx.media3.common.util.HandlerWrapper
