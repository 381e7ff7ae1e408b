/*
 * Turns a stream of Preferences snapshots into a stream of one Int setting, emitting -1 whenever
 * the key is absent.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceIntCollector(
    private val downstream: FlowCollector<Int>,
    private val preferenceKey: Preferences.Key<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[preferenceKey] ?: -1)
    }
}
