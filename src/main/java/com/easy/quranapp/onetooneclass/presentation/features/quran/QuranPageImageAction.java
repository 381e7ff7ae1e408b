/*
 * Function0 that navigates from the Quran fragment to a reader, building the reader's arguments
 * from a saved last-seen model. The id fixed at construction picks which argument type is built.
 * Both branches copy the same model fields in the same 17-argument order, then start navigation
 * through launchWhenCreated with the same destination id.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran;

import quran.model.QuranLastSeenModel;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

public final class QuranPageImageAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final boolean isSurah;
    public final QuranFragment fragment;
    public final QuranLastSeenModel lastSeen;

    /**
     * The arguments come in the order model, flag, fragment, id, which is not the order the fields
     * are declared in.
     */
    public QuranPageImageAction(QuranLastSeenModel quranLastSeenModel, boolean z, QuranFragment quranFragment, int i) {
        this.id = i;
        this.lastSeen = quranLastSeenModel;
        this.isSurah = z;
        this.fragment = quranFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 opens the 15-line reader, any other id the line-by-line reader, both at the last
        // place read.
        switch (this.id) {
            case 0:
                QuranLastSeenModel quranLastSeenModel = this.lastSeen;
                int i = quranLastSeenModel.startPage;
                boolean z = this.isSurah;
                QuranFragment quranFragment = this.fragment;
                String str = quranLastSeenModel.suraNameEnglish;
                // String.valueOf turns a null English name into the text "null" instead of passing
                // null on.
                String str2 = String.valueOf(str);
                // isSurah decides which slots hold the names. When true, the Arabic and English
                // names go in the fourth and fifth arguments and the first two are empty; when
                // false it is the other way round. Example: isSurah false with English name "X"
                // gives (arabic, "X", para, "", "", ...). The remaining fixed values are true,
                // true, false, false and 0.
                QuranToFifteenLineArgs fifteenLineArgs = new QuranToFifteenLineArgs(
                        z ? "" : quranLastSeenModel.suraNameArabic, z ? "" : str2, quranLastSeenModel.paraNumber,
                        z ? quranLastSeenModel.suraNameArabic : "", z ? str2 : "",
                        quranLastSeenModel.suraNumber, quranLastSeenModel.surJuzVerses, i, z, true, true,
                        false, false, quranLastSeenModel.lastSeenPos, 0,
                        quranLastSeenModel.surJuzStartIndex, quranLastSeenModel.surJuzEndIndex);
                CommonExtensionsKt.launchWhenCreated(quranFragment, 2131297190, fifteenLineArgs);

                return kotlin.Unit.INSTANCE;
            default:
                QuranLastSeenModel quranLastSeenModel2 = this.lastSeen;
                int i2 = quranLastSeenModel2.startPage;
                boolean z2 = this.isSurah;
                QuranFragment quranFragment2 = this.fragment;

                String str5 = quranLastSeenModel2.suraNameEnglish;

                // str6 fills the fifth argument and str7 the second, so exactly one of them
                // carries the English name. This matches the slot choice in the 15-line branch.
                String str6 = z2 ? String.valueOf(str5) : "";

                String str7 = !z2 ? String.valueOf(str5) : "";

                QuranToLineByLineAction quranToLineByLineAction = new QuranToLineByLineAction
                        (z2 ? "" : quranLastSeenModel2.suraNameArabic, str7, quranLastSeenModel2.paraNumber, z2 ? quranLastSeenModel2.suraNameArabic : "", str6, quranLastSeenModel2.suraNumber,
                                quranLastSeenModel2.surJuzVerses, i2, z2, true, true, false, false,
                                quranLastSeenModel2.lastSeenPos, 0, quranLastSeenModel2.surJuzStartIndex, quranLastSeenModel2.surJuzEndIndex);

                CommonExtensionsKt.launchWhenCreated(quranFragment2, 2131297190,
                        quranToLineByLineAction);

                return kotlin.Unit.INSTANCE;
        }
    }
}
