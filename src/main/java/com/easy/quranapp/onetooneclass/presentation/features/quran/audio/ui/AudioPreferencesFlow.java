/*
 * Flow that, when collected, wraps the downstream collector and the given preferences key in one
 * of three collector types and collects the upstream flow into that wrapper. The id chosen at
 * construction picks the audio, fifteen-line or translated collector. Only the three final fields
 * are kept, and every collect call builds a new wrapper.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLinePreferenceCollector;

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.TranslatedPreferenceCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AudioPreferencesFlow implements kotlinx.coroutines.flow.Flow {
    public final int id;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final androidx.datastore.preferences.core.Preferences.Key preferences;

    public AudioPreferencesFlow(kotlinx.coroutines.flow.Flow upstream, androidx.datastore.preferences.core.Preferences.Key preferences, int i) {
        this.id = i;
        this.upstream = upstream;
        this.preferences = preferences;
    }

    @Override // kotlinx.coroutines.flow.b_2
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Id 0 uses the audio collector, id 1 the fifteen-line collector, and any other id,
        // including negatives, the translated collector.
        switch (this.id) {
            case 0:
                AudioPreferenceCollector audioCollector = new AudioPreferenceCollector(collector, this.preferences);

                Object iCollect = this.upstream.collect(audioCollector, continuation);

                // COROUTINE_SUSPENDED is passed back as is so the caller suspends with the
                // upstream collection; any other return means it is done, and Unit is returned.
                return iCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect : kotlin.Unit.INSTANCE;
            case 1:
                FifteenLinePreferenceCollector fifteenLineCollector = new FifteenLinePreferenceCollector(collector, this.preferences);

                Object iCollect2 = this.upstream.collect(fifteenLineCollector, continuation);

                return iCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect2 : kotlin.Unit.INSTANCE;

            default:
                TranslatedPreferenceCollector translatedCollector = new TranslatedPreferenceCollector(collector, this.preferences);

                Object iCollect3 = this.upstream.collect(translatedCollector, continuation);

                return iCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect3 : kotlin.Unit.INSTANCE;
        }
    }
}
