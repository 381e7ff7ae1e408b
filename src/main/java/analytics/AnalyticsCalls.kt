/*
 * Top-level shorthands that pass events, errors and screen views to AnalyticsLogger.
 */
package analytics

fun logEvent(name: String) = AnalyticsLogger.logEvent(name)

fun reportException(tag: String, throwable: Throwable) = AnalyticsLogger.logException(tag, throwable)

fun logScreen(name: String) = AnalyticsLogger.logScreen(name)
