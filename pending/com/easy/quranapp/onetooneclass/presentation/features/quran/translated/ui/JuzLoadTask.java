package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.ParaListLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads the juz list through ParaListLoader and keeps a strong reference to the fragment next to
 * the weak one passed to the loader.
 */
public final class JuzLoadTask extends ParaListLoader {
    public final LineByLineJuzFragment fragment;

    public JuzLoadTask(LineByLineJuzFragment lineByLineJuzFragment, ArrayList arrayList, WeakReference weakReference) {
        super(arrayList, weakReference);
        this.fragment = lineByLineJuzFragment;
    }
}
