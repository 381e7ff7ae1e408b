/*
 * Wraps an upstream Flow so that collecting it sends every emission through one of two adapters,
 * chosen by an integer mode. Both adapters are built from the downstream collector and a
 * preferences key. The adapter, not the caller's collector, is what upstream actually receives.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.DownloadIdFlowMapper2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ModeSwitchedFlow implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow upstream;

    public final androidx.datastore.preferences.core.Preferences.Key store;
    /**
     * Zero selects DownloadIdFlowCollector; any other value, negatives included, selects
     * DownloadIdFlowMapper2.
     */
    public final int mode;

    public ModeSwitchedFlow(kotlinx.coroutines.flow.Flow upstream, androidx.datastore.preferences.core.Preferences.Key store, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.store = store;
    }

    @Override
    public Object collect(final kotlinx.coroutines.flow.FlowCollector collector,
       kotlin.coroutines.Continuation $completion) {
        switch (mode) {
            case 0: {

                DownloadIdFlowCollector downloadIdFlowCollector = new DownloadIdFlowCollector(collector, store);

                Object outcome = upstream.collect(downloadIdFlowCollector, $completion);
                // Kotlin's suspension marker must be returned unchanged so the caller suspends
                // too; any other outcome means upstream completed, and Unit is returned instead.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }

                return kotlin.Unit.INSTANCE;
            }

            default:
                DownloadIdFlowMapper2 downloadIdFlowMapper2 = new DownloadIdFlowMapper2(collector, store);

                Object mappedOutcome = upstream.collect(downloadIdFlowMapper2, $completion);
                if (mappedOutcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return mappedOutcome;
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
