/*
 * Two more names for AnalyticsLogger.logEvent; both send the same event.
 */
package analytics

fun logAnalyticsEvent(name: String) = AnalyticsLogger.logEvent(name)

fun sendFirebaseEvent(name: String) = AnalyticsLogger.logEvent(name)
