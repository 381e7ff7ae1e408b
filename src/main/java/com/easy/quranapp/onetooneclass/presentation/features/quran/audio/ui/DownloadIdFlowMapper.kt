/*
 * Turns a flow of DataStore Preferences into a flow of Int: each value is cast to Preferences, and
 * the id under downloadIdKey, or -1 if absent, is emitted to upstream.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DownloadIdFlowMapper(
    val upstream: FlowCollector<Int>,
    val downloadIdKey: Preferences.Key<Int>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val preferences = value as Preferences
        // get current saved downloadId
        val id = preferences[downloadIdKey] ?: -1
        // emit to upstream
        upstream.emit(id)
    }
}
