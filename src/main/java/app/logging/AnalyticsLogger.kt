package app.logging

// analytics.AnalyticsLogger, as Java callers of this package reach it.
object AnalyticsLogger {
    @JvmStatic
    fun logException(tag: String, throwable: Throwable) = analytics.AnalyticsLogger.logException(tag, throwable)
}
