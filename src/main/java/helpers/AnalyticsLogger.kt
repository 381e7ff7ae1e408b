/*
 * Makes analytics.AnalyticsLogger importable from the helpers package under the same name.
 */
package helpers

typealias AnalyticsLogger = analytics.AnalyticsLogger
