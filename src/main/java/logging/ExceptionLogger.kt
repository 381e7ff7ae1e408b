/*
 * Forwards a tagged throwable unchanged to AnalyticsLogger.logException.
 */
package logging

import analytics.AnalyticsLogger

object ExceptionLogger {
    @JvmStatic
    fun logException(tag: String, throwable: Throwable) = AnalyticsLogger.logException(tag, throwable)
}
