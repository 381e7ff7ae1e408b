/*
 * Observes updates for a LineByLineSurahFragment, with the kind of update chosen by type. Type 0
 * receives the full surah list. When that list has exactly 114 entries and the fragment is
 * started, it cancels the fragment's job and launches a new load with the list. Any other type
 * receives the index of a surah to unmark as favourite. It clears that flag in a copy of the
 * adapter's list, resubmits the copy, and resets the trigger to -1.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import androidx.lifecycle.Observer;

import app.adapter.TranslationAdapter;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import quran.model.SuraListModel;

public final class SurahListCallback implements Observer<Object> {
    public final int type;
    public final LineByLineSurahFragment fragment;

    public SurahListCallback(LineByLineSurahFragment lineByLineSurahFragment, int i) {
        this.type = i;
        this.fragment = lineByLineSurahFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // Only a complete list of all 114 surahs is accepted.
                if (arrayList != null && CommonExtensionsKt.isFragmentStarted(this.fragment) && !arrayList.isEmpty() && arrayList.size() == 114) {
                    LineByLineSurahFragment lineByLineSurahFragment = this.fragment;
                    // cancelJob runs before launchSuraList, so a new launch always follows a
                    // cancel.
                    lineByLineSurahFragment.cancelJob();
                    lineByLineSurahFragment.launchSuraList(arrayList);
                }
                return;
            default:
                Integer num = (Integer) obj;
                // Only indexes 0 to 113 pass. -1 is the value this branch writes back after
                // handling, so the update that reset causes is ignored.
                if (num != null && num.intValue() != -1 && num.intValue() >= 0 && num.intValue() <= 113) {
                    LineByLineSurahFragment lineByLineSurahFragment2 = this.fragment;
                    if (CommonExtensionsKt.isFragmentStarted(lineByLineSurahFragment2)) {
                        TranslationAdapter adapter = lineByLineSurahFragment2.getAdapter();
                        List<SuraListModel> list = null;
                        List<SuraListModel> currentList = adapter != null ? adapter.getCurrentList() : null;
                        if (currentList != null) {
                            // The copy is shallow: the SuraListModel changed below is the same
                            // object the adapter already holds.
                            list = new ArrayList<>(currentList);
                        }
                        // A list that is not the full 114 entries is left alone, but the trigger
                        // below is still reset.
                        if (list != null && list.size() == 114 && num.intValue() < list.size()) {
                            SuraListModel old = list.get(num.intValue());
                            old.setSuraFavorite(false);
                            adapter.submitList(list);
                            adapter.notifyItemChanged(num.intValue());
                        }
                        // Reset whenever the fragment is started, whether or not the list was
                        // changed.
                        lineByLineSurahFragment2.getDatabaseViewModel().setFavTrigger(-1);
                    }
                }
                return;
        }
    }
}
