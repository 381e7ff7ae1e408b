package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import androidx.recyclerview.widget.E_2;

import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import quran.model.SuraListModel;

/**
 * Callback for the surah screen. Type 0 receives a loaded surah list; other types receive a
 * position from the favourite trigger.
 */
public final class SurahListCallback implements O8.l_2 {
    public final int type;
    public final LineByLineSurahFragment fragment;

    public SurahListCallback(LineByLineSurahFragment lineByLineSurahFragment, int i) {
        this.type = i;
        this.fragment = lineByLineSurahFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // Only a complete list of all 114 surahs is accepted.
                if (arrayList != null && CommonExtensionsKt.isFragmentStarted(this.fragment) && !arrayList.isEmpty() && arrayList.size() == 114) {
                    LineByLineSurahFragment lineByLineSurahFragment = this.fragment;
                    // Any running job is cancelled before the new one starts, so only the latest
                    // list is applied.
                    lineByLineSurahFragment.cancelJob();
                    lineByLineSurahFragment.job = kotlinx.coroutines.x_2.o(androidx.lifecycle.k_2.h(lineByLineSurahFragment.B()), null, new LineByLineSurahFragment$initViewModels$1$1(lineByLineSurahFragment, arrayList, null), 3);
                }
                return C8.h.a;
            default:
                Integer num = (Integer) obj;
                // -1 is the value this branch writes back to the trigger, so that reset never
                // triggers another update. Only positions 0 to 113 pass.
                if (num != null && num.intValue() != -1 && new S8.c_2(0, 113, 1).a(num)) {
                    LineByLineSurahFragment lineByLineSurahFragment2 = this.fragment;
                    if (CommonExtensionsKt.isFragmentStarted(lineByLineSurahFragment2)) {
                        E_2 adapter = lineByLineSurahFragment2.suraAdapter;
                        List list = null;
                        List currentList = adapter != null ? adapter.c.f : null;
                        if (currentList != null) {
                            list = D8.m_2.Y((Collection) currentList);
                        }
                        // The size and bound checks keep set from throwing when the adapter holds
                        // fewer than 114 items.
                        if (list != null && list.size() == 114 && num.intValue() < list.size()) {
                            list.set(num.intValue(), SuraListModel.copy$default((SuraListModel) list.get(num.intValue()), false, false, false, 4031));
                            E_2 adapter2 = lineByLineSurahFragment2.suraAdapter;
                            if (adapter2 != null) {
                                adapter2.m(list);
                            }
                        }
                        ((QuranFavViewModel) lineByLineSurahFragment2.favViewModel.getValue()).setFavTrigger(-1);
                    }
                }
                return C8.h.a;
        }
    }
}
