/*
 * Adapts a Preferences flow to an Int flow: every snapshot emits the value stored under key, or -1
 * when that key is absent.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DownloadIdCollector(private val upstream: FlowCollector<Int>, private val key: Preferences.Key<Int>) : FlowCollector<Preferences> {

    override suspend fun emit(prefs: Preferences) {
        upstream.emit(prefs[key] ?: -1)
    }
}
