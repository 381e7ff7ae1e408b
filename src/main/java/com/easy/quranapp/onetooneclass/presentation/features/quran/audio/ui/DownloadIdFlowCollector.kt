/*
 * Maps each Preferences snapshot to the Int stored under dataStore, or to -1 when the key is
 * absent, and emits each value to upstream in order.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DownloadIdFlowCollector(
    private val upstream: FlowCollector<Int>,
    val dataStore: Preferences.Key<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val downloadId = value[dataStore] ?: -1
        upstream.emit(downloadId)
    }
}
