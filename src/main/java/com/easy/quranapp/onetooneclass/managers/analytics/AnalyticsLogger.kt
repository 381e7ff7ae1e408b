/*
 * Exposes analytics.AnalyticsLogger under the managers analytics package for callers.
 */
package com.easy.quranapp.onetooneclass.managers.analytics

typealias AnalyticsLogger = analytics.AnalyticsLogger
