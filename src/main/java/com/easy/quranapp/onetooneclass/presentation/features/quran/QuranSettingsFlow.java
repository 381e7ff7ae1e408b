/*
 * Flow that, when collected, wraps the downstream collector in one of three collector types and
 * collects the upstream flow into that wrapper. The constructor id picks the wrapper. Each wrapper
 * gets the downstream collector and the same DataStore preferences key, so upstream emissions
 * reach downstream only through it. Apart from its three final fields the flow keeps no state, and
 * each collect call builds a new wrapper.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.DownloadIdFlowMapper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class QuranSettingsFlow implements kotlinx.coroutines.flow.Flow {
    public final int id;
    public final androidx.datastore.preferences.core.Preferences.Key preferences;
    public final kotlinx.coroutines.flow.Flow upstream;

    public QuranSettingsFlow(kotlinx.coroutines.flow.Flow upstream, androidx.datastore.preferences.core.Preferences.Key preferences, int i) {
        this.id = i;
        this.upstream = upstream;
        this.preferences = preferences;
    }

    @Override // kotlinx.coroutines.flow.b_2
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Id 0 uses DownloadIdFlowCollector, id 1 the mapper from the audio package, and any other
        // id the mapper from the fifteen-line package. The two mappers share a simple name, so the
        // audio one is written fully qualified.
        switch (this.id) {
            case 0:
                DownloadIdFlowCollector downloadIdFlowCollector = new DownloadIdFlowCollector(collector, this.preferences);

                Object iCollect = this.upstream.collect(downloadIdFlowCollector, continuation);

                // When upstream collection suspends, the COROUTINE_SUSPENDED marker must be
                // returned unchanged so the caller suspends too. Any other result means collection
                // finished, and Unit is returned.
                return iCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect : kotlin.Unit.INSTANCE;
            case 1:
                com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.DownloadIdFlowMapper APP = new com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.DownloadIdFlowMapper(collector, this.preferences);

                Object iCollect2 = this.upstream.collect(APP, continuation);

                return iCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect2 : kotlin.Unit.INSTANCE;

            default:
                DownloadIdFlowMapper downloadIdFlowMapper = new DownloadIdFlowMapper(collector, this.preferences);

                Object iCollect3 = this.upstream.collect(downloadIdFlowMapper, continuation);

                return iCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect3 : kotlin.Unit.INSTANCE;
        }
    }
}
