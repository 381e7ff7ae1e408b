/*
 * Reports a content screen as a screen view through AnalyticsLogger.
 */
package analytics

fun logContentScreenEvent(name: String) = AnalyticsLogger.logScreen(name)
