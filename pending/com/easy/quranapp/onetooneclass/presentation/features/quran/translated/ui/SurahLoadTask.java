package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.SuraListLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the surah list through SuraListLoader and keeps a strong reference to the fragment next to
 * the weak one passed to the loader.
 */
public final class SurahLoadTask extends SuraListLoader {
    public final LineByLineSurahFragment fragment;

    public SurahLoadTask(ArrayList arrayList, LineByLineSurahFragment lineByLineSurahFragment, WeakReference weakReference) {
        super(arrayList, weakReference);
        this.fragment = lineByLineSurahFragment;
    }
}
