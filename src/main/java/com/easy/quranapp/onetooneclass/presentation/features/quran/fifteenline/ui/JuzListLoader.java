/*
 * Subclasses GetParaListCoroutine, passing the list and weak reference to its constructor
 * unchanged. It adds a final, strong reference to the FifteenLineJuzFragment that created it.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.GetParaListCoroutine;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Juz list loader that also keeps the fragment that requested it.
public final class JuzListLoader extends GetParaListCoroutine {
    public final FifteenLineJuzFragment fragment;

    public JuzListLoader(FifteenLineJuzFragment fragment, ArrayList interval, WeakReference weak) {
        super(interval, weak);
        this.fragment = fragment;
    }
}
