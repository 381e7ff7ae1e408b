/*
 * Turns each Preferences emission into the Int stored under key, and forwards -1 downstream when
 * that key is unset.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DownloadIdMapper(
    private val upstream: FlowCollector<Int>,
    private val key: Preferences.Key<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        upstream.emit(value[key] ?: -1)
    }

}
