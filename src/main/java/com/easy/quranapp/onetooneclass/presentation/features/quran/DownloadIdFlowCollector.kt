package com.easy.quranapp.onetooneclass.presentation.features.quran

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps stored preferences to the saved download id, -1 when none is stored
class     DownloadIdFlowCollector (val upstream:
    FlowCollector<Int>,val dataStore: Preferences.Key<Int>) : FlowCollector<Preferences> {
    /**
     * Each preferences snapshot emits one value downstream, even when the id is unchanged.
     */
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[dataStore] ?: -1)
    }
}
