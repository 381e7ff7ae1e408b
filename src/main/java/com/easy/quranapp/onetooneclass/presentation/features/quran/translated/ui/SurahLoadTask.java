/*
 * Loads the surah list in the background through SuraListLoader and shows progress on a
 * LineByLineSurahFragment. The progress bar is shown before the work and hidden after it, and a
 * non-empty result goes to the adapter. Both callbacks act only while the fragment is started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.SuraListLoader;

import android.view.View;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import quran.model.SuraListModel;

public final class SurahLoadTask extends SuraListLoader {
    public final LineByLineSurahFragment fragment;

    public SurahLoadTask(ArrayList arrayList, LineByLineSurahFragment lineByLineSurahFragment, WeakReference weakReference) {
        super(arrayList, weakReference);
        this.fragment = lineByLineSurahFragment;
    }

    @Override
    public void onPreExecute() {
        if (CommonExtensionsKt.isFragmentStarted(fragment)) {
            fragment.getBinding().progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostExecute(ArrayList<SuraListModel> result) {
        if (CommonExtensionsKt.isFragmentStarted(fragment)) {
            fragment.getBinding().progressBar.setVisibility(View.GONE);
            // An empty result, or a missing adapter, leaves the current list in place.
            if (!result.isEmpty() && fragment.getAdapter() != null) {
                // The result list itself is submitted, unlike the para loader, which submits a
                // copy. Changes the loader makes to it later would reach the adapter's list.
                fragment.getAdapter().submitList(result);
            }
        }
    }
}
