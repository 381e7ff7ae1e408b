package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the Int stored under the key, -1 when none is stored
class TranslatedPreferenceCollector(
    val upstream: FlowCollector<Int>,
    val key: Preferences.Key<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[key] ?: -1)
    }
}
