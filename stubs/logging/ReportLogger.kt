// Stand-in name (R8-merged) for Crashlytics' Logger.
package logging

import com.google.firebase.crashlytics.internal.Logger

class ReportLogger(private val logger: Logger) {
    fun debug(message: String) = logger.d(message)

    fun warn(message: String, error: Throwable?) = logger.w(message, error)

    companion object {
        // Each read builds a new wrapper.
        @JvmStatic
        val instance: ReportLogger get() = ReportLogger(Logger.getLogger())
    }
}
