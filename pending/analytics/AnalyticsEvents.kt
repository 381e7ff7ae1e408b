package analytics

fun logAnalyticsEvent(name: String) = AnalyticsLogger.logEvent(name)
