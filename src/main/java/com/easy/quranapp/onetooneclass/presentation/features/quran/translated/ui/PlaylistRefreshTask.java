/*
 * Replaces the translations list of a LineByLineDisplayFragment with a copy of a given list when
 * run. Every type clears the old list, if there is one, and then stores a fresh ArrayList holding
 * the new items. Type 0 also calls restoreLastSeen afterwards; type 1 and any other value stop
 * there.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistRefreshTask implements Runnable {
    public final int type;
    public final LineByLineDisplayFragment fragment;
    public final List list;

    public PlaylistRefreshTask(LineByLineDisplayFragment lineByLineDisplayFragment, List list2, int i) {
        this.type = i;
        this.fragment = lineByLineDisplayFragment;
        this.list = list2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ArrayList arrayList = this.fragment.translations;
                if (arrayList != null) {
                    // The old list is emptied in place, so any holder of a reference to it sees an
                    // empty list rather than stale items.
                    arrayList.clear();
                }
                // A new list is built rather than refilling the old one, so the stored list is
                // never the caller's own list object.
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(this.list);
                this.fragment.translations = arrayList2;
                // Called only after the field is reassigned, so it runs against the new list.
                this.fragment.restoreLastSeen();
                return;
            }
            case 1: {
                ArrayList arrayList = this.fragment.translations;
                if (arrayList != null) {
                    arrayList.clear();
                }
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(this.list);
                this.fragment.translations = arrayList2;
                return;
            }
            default: {
                ArrayList arrayList = this.fragment.translations;
                if (arrayList != null) {
                    arrayList.clear();
                }
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(this.list);
                this.fragment.translations = arrayList2;
                return;
            }
        }
    }
}
