// Stand-in name (R8-merged) for media3's Assertions.checkState and Log.e.
package app.mediautil

object MediaDebug {
    @JvmStatic fun checkState(expression: Boolean) = androidx.media3.common.util.Assertions.checkState(expression)

    @JvmStatic fun logError(tag: String, message: String, error: Throwable?) =
        androidx.media3.common.util.Log.e(tag, message, error)
}
