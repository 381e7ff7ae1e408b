package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.SuraListLoader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Surah list loader that also keeps the list and the fragment that requested it.
public final class SurahListLoader  extends SuraListLoader {
    public final ArrayList items;
    public final FifteenLineSurahFragment fragment;

    public SurahListLoader(ArrayList items, FifteenLineSurahFragment fragment, WeakReference handler) {
        super(items, handler);
        // Keeps the reference passed in, the same object handed to the superclass constructor.
        this.items = items;
        // The fragment is held strongly, while the handler arrives as a WeakReference.
        this.fragment = fragment;
    }

}
