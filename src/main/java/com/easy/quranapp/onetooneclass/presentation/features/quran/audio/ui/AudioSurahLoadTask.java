/*
 * AudioSuraListTask subclass for the surah list screen. It keeps the list and the fragment and
 * sends the two UI hooks to helper functions in AudioSuraListTaskKt, passing itself so they can
 * reach the fragment through getSurahFragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioSuraListTask;
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioSuraListTaskKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AudioSurahLoadTask extends AudioSuraListTask {
    public final ArrayList list;
    public final AudioQuranSurahFragment fragment;

    public AudioSurahLoadTask(ArrayList list, AudioQuranSurahFragment audioQuranSurahFragment, WeakReference weakReference) {
        super(list, weakReference);
        // The list is stored here as well as passed to the base task, so this task and its base
        // share the same list object.
        this.list = list;
        this.fragment = audioQuranSurahFragment;
    }

    @Override
    public void prepareUi() {
        AudioSuraListTaskKt.showLoadingIndicator(this);
    }

    @Override
    public void showFavorites(ArrayList list) {
        AudioSuraListTaskKt.showSuraList(this, list);
    }

    // The name the list steps read the fragment by.
    public final AudioQuranSurahFragment getSurahFragment() {
        return fragment;
    }
}
