/*
 * Deferred navigation to the line-by-line display, built from a saved QuranLastSeenModel. invoke
 * copies model fields into ParagraphFactory.create, passes the resulting action to
 * launchWhenCreated with a fixed id, and returns kotlin.Unit. Type 0 passes the sura number, start
 * page and last-seen position. Any other type instead passes the Arabic name and para number, uses
 * page 0, and puts the audio start index in the bookmark slot.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import app.navigation.ParagraphFactory;

import quran.model.QuranLastSeenModel;

public final class JuzLineInvoker implements kotlin.jvm.functions.Function0 {
    /**
     * 0 selects the start-page path; every other value selects the para path.
     */
    public final int type;
    public final QuranLastSeenModel params;
    public final LineByLineJuzFragment fragment;

    public JuzLineInvoker(QuranLastSeenModel quranLastSeenModel, LineByLineJuzFragment lineByLineJuzFragment, int i) {
        this.type = i;
        this.params = quranLastSeenModel;
        this.fragment = lineByLineJuzFragment;
    }

    @Override
    public Object invoke() {
        switch (this.type) {
            case 0: {
                QuranLastSeenModel params = this.params;
                int startPage = params.startPage;
                // String.valueOf turns a null English name into the text "null" rather than
                // passing null on.
                String valueOf = String.valueOf(params.suraNameEnglish);
                int i = params.surJuzVerses;
                int i2 = params.surJuzStartIndex;
                int i3 = params.surJuzEndIndex;
                // The trailing constant differs from the other branch (23581 versus 14008). If
                // arguments are added or moved, each branch must keep its own value.
                ActionLineByLineQuranFragmentToLineByLineDisplayFragment c = ParagraphFactory.create(null, valueOf, 0, null, null, params.suraNumber, i, startPage, false, true, false, false, params.lastSeenPos, 0, i2, i3, 23581);
                CommonExtensionsKt.launchWhenCreated(this.fragment, 2131296898, c);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                QuranLastSeenModel params = this.params;
                // audioStartIndex goes into the bookmark slot, while the last-seen position is
                // passed as 0 and the sura number as 0.
                int bookmarkPos = params.audioStartIndex;
                String valueOf = String.valueOf(params.suraNameEnglish);
                int i = params.surJuzVerses;
                int i2 = params.surJuzStartIndex;
                int i3 = params.surJuzEndIndex;
                ActionLineByLineQuranFragmentToLineByLineDisplayFragment c = ParagraphFactory.create(params.suraNameArabic, valueOf, params.paraNumber, null, null, 0, i, 0, false, false, true, false, 0, bookmarkPos, i2, i3, 14008);
                CommonExtensionsKt.launchWhenCreated(this.fragment, 2131296898, c);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
