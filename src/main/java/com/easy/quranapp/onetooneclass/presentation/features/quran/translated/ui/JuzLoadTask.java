/*
 * Loads the para list in the background through ParaListLoader and shows progress on a
 * LineByLineJuzFragment. The progress bar is shown before the work and hidden after it, and a
 * non-empty result goes to the fragment's adapter. Both callbacks first check that the fragment is
 * started, so its binding is touched only then.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.ParaListLoader;

import android.view.View;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import quran.model.ParaListModel;

public final class JuzLoadTask extends ParaListLoader {
    public final LineByLineJuzFragment fragment;

    public JuzLoadTask(LineByLineJuzFragment lineByLineJuzFragment, ArrayList arrayList, WeakReference weakReference) {
        super(arrayList, weakReference);
        this.fragment = lineByLineJuzFragment;
    }

    @Override
    public void onPreExecute() {
        if (CommonExtensionsKt.isFragmentStarted(fragment)) {
            fragment.getBinding().progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostExecute(ArrayList<ParaListModel> result) {
        if (CommonExtensionsKt.isFragmentStarted(fragment)) {
            fragment.getBinding().progressBar.setVisibility(View.GONE);
            // An empty result, or a missing adapter, leaves the adapter's current list as it is.
            if (!result.isEmpty() && fragment.getAdapter() != null) {
                // A new ArrayList is submitted instead of the result itself, so later changes to
                // the loader's list do not reach the list the adapter holds.
                fragment.getAdapter().submitList(new ArrayList<Object>(result));
            }
        }
    }
}
