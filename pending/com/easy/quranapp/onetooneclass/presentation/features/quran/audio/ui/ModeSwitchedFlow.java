package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.DownloadIdFlowMapper2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ModeSwitchedFlow implements kotlinx.coroutines.flow.b_2 {

    public final kotlinx.coroutines.flow.b_2 upstream;

    public final androidx.datastore.preferences.core.d_2 store;
    public final int mode;

    public ModeSwitchedFlow(kotlinx.coroutines.flow.b_2 upstream, androidx.datastore.preferences.core.d_2 store, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.store = store;
    }

    @Override
    public Object i(final kotlinx.coroutines.flow.c_2 collector,
       G8.d_2 $completion) {
        // Mode 0 wraps the collector in DownloadIdFlowCollector and any other mode uses
        // DownloadIdFlowMapper2. Both get the same store.
        switch (mode) {
            case 0: {

                DownloadIdFlowCollector downloadIdFlowCollector = new DownloadIdFlowCollector(collector, store);

                Object outcome = upstream.i(downloadIdFlowCollector, $completion);
                // The suspended marker must be returned unchanged so the coroutine resumes later
                // through $completion. Any other result means collection has already finished.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }

                return C8.h.a;
            }

            default:
                DownloadIdFlowMapper2 downloadIdFlowMapper2 = new DownloadIdFlowMapper2(collector, store);

                Object mappedOutcome = upstream.i(downloadIdFlowMapper2, $completion);
                if (mappedOutcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return mappedOutcome;
                }

                return C8.h.a;
        }
    }
}
