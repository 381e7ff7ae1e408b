/*
 * Reads one key from each Preferences snapshot it receives and passes the stored Int, or -1, on to
 * the wrapped collector.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import kotlinx.coroutines.flow.FlowCollector

// Emits the stored download id, or -1 when none is stored
class DownloadIdFlowMapper(
    private val upstream: FlowCollector<Any?>,
    private val dataStore: androidx.datastore.preferences.core.Preferences.Key<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not Preferences throws ClassCastException here.
        val prefs = value as androidx.datastore.preferences.core.Preferences
        val key = prefs[dataStore] as Int? ?: -1
        upstream.emit(key)
    }
}
