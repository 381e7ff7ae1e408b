/*
 * Names analytics.AnalyticsLogger within the app.analytics package.
 */
package app.analytics

typealias AnalyticsLogger = analytics.AnalyticsLogger
