package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLinePreferenceCollector;

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.TranslatedPreferenceCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Id 0 wraps with AudioPreferenceCollector and 1 with FifteenLinePreferenceCollector. Any other id
 * uses TranslatedPreferenceCollector, and each collector gets the downstream collector and
 * preferences.
 */
public final class AudioPreferencesFlow implements kotlinx.coroutines.flow.b_2 {
    public final int id;
    public final kotlinx.coroutines.flow.b_2 upstream;
    public final androidx.datastore.preferences.core.d_2 preferences;

    public AudioPreferencesFlow(kotlinx.coroutines.flow.b_2 upstream, androidx.datastore.preferences.core.d_2 preferences, int i) {
        this.id = i;
        this.upstream = upstream;
        this.preferences = preferences;
    }

    @Override // kotlinx.coroutines.flow.b_2
    public final Object i(kotlinx.coroutines.flow.c_2 collector, G8.d_2 continuation) {
        switch (this.id) {
            case 0:
                AudioPreferenceCollector audioCollector = new AudioPreferenceCollector(collector, this.preferences);

                Object iCollect = this.upstream.i(audioCollector, continuation);

                // A suspended result from upstream.i goes back unchanged so the caller suspends.
                // Otherwise C8.h.a is returned.
                return iCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect : C8.h.a;
            case 1:
                FifteenLinePreferenceCollector fifteenLineCollector = new FifteenLinePreferenceCollector(collector, this.preferences);

                Object iCollect2 = this.upstream.i(fifteenLineCollector, continuation);

                return iCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect2 : C8.h.a;

            default:
                TranslatedPreferenceCollector translatedCollector = new TranslatedPreferenceCollector(collector, this.preferences);

                Object iCollect3 = this.upstream.i(translatedCollector, continuation);

                return iCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? iCollect3 : C8.h.a;
        }
    }
}
