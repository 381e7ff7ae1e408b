/*
 * Deferred navigation from the surah list to the line-by-line display, built from a saved
 * QuranLastSeenModel. invoke copies model fields into ParagraphFactory.create, passes the action
 * to launchWhenCreated with a fixed id, and returns kotlin.Unit. Both branches pass the sura
 * number, and both put the English name in the fifth slot rather than the second. Type 0 passes
 * the start page and last-seen position. Any other type adds the Arabic name, uses page 0 and puts
 * the audio start index in the bookmark slot.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import app.navigation.ParagraphFactory;

import quran.model.QuranLastSeenModel;

public final class SurahLineInvoker implements kotlin.jvm.functions.Function0 {
    /**
     * 0 selects the start-page path; every other value selects the audio-index path.
     */
    public final int type;
    public final QuranLastSeenModel params;
    public final LineByLineSurahFragment fragment;

    public SurahLineInvoker(QuranLastSeenModel quranLastSeenModel, LineByLineSurahFragment lineByLineSurahFragment, int i) {
        this.type = i;
        this.params = quranLastSeenModel;
        this.fragment = lineByLineSurahFragment;
    }

    @Override
    public Object invoke() {
        switch (this.type) {
            case 0: {
                QuranLastSeenModel params = this.params;
                int startPage = params.startPage;
                // String.valueOf turns a null English name into the text "null".
                String valueOf = String.valueOf(params.suraNameEnglish);
                int i = params.surJuzVerses;
                int i2 = params.surJuzStartIndex;
                int i3 = params.surJuzEndIndex;
                // The trailing constant differs from the other branch (23567 versus 13959) and
                // from the juz variants. Each call keeps its own value when arguments change.
                ActionLineByLineQuranFragmentToLineByLineDisplayFragment c = ParagraphFactory.create(null, null, 0, null, valueOf, params.suraNumber, i, startPage, true, true, false, false, params.lastSeenPos, 0, i2, i3, 23567);
                CommonExtensionsKt.launchWhenCreated(this.fragment, 2131296898, c);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                QuranLastSeenModel params = this.params;
                // audioStartIndex goes into the bookmark slot, while the last-seen position is
                // passed as 0.
                int bookmarkPos = params.audioStartIndex;
                String valueOf = String.valueOf(params.suraNameEnglish);
                int i = params.surJuzVerses;
                int i2 = params.surJuzStartIndex;
                int i3 = params.surJuzEndIndex;
                ActionLineByLineQuranFragmentToLineByLineDisplayFragment c = ParagraphFactory.create(null, null, 0, params.suraNameArabic, valueOf, params.suraNumber, i, 0, true, false, true, false, 0, bookmarkPos, i2, i3, 13959);
                CommonExtensionsKt.launchWhenCreated(this.fragment, 2131296898, c);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
