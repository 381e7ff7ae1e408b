/*
 * AudioParaListTask subclass for the juz list screen. It keeps its fragment and sends the base
 * task's two UI hooks to helper functions in AudioParaListTaskKt, passing itself so those helpers
 * can reach the fragment through getJuzFragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioParaListTask;
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioParaListTaskKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AudioJuzLoadTask extends AudioParaListTask {
    public final AudioQuranJuzFragment fragment;

    public AudioJuzLoadTask(AudioQuranJuzFragment fragment, ArrayList juzList, WeakReference weakRef) {
        // The list and the weak reference go to the base task, while the fragment is held here by
        // a strong reference.
        super(juzList, weakRef);

        this.fragment = fragment;
    }

    @Override
    public void prepareUi() {
        AudioParaListTaskKt.showLoadingIndicator(this);
    }

    @Override
    public void showFavorites(ArrayList list) {
        AudioParaListTaskKt.showParaList(this, list);
    }

    // The name the list steps read the fragment by.
    public final AudioQuranJuzFragment getJuzFragment() {
        return fragment;
    }
}
