/*
 * Adapts a stream of Preferences to a stream of Int: for each snapshot, the value stored under the
 * given key (or -1) is passed to upstream.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DownloadIdFlowMapper2(
    val upstream: FlowCollector<Int>,
    val dataStore: Preferences.Key<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val preferences = value
        val id = preferences[dataStore]
        // -1 when no id is stored under the key
        val id2 = id ?: -1
        upstream.emit(id2)
    }
}
