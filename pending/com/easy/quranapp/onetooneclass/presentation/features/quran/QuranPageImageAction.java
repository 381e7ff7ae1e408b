package com.easy.quranapp.onetooneclass.presentation.features.quran;

import quran.model.QuranLastSeenModel;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

public final class QuranPageImageAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final boolean isSurah;
    public final QuranFragment fragment;
    public final QuranLastSeenModel lastSeen;

    public QuranPageImageAction(QuranLastSeenModel quranLastSeenModel, boolean z, QuranFragment quranFragment, int i) {
        this.id = i;
        this.lastSeen = quranLastSeenModel;
        this.isSurah = z;
        this.fragment = quranFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 builds its arguments through d_2.a. Any other id builds a QuranToLineByLineAction
        // directly from the same lastSeen fields plus its sura or juz start and end indexes.
        switch (this.id) {
            case 0:
                QuranLastSeenModel quranLastSeenModel = this.lastSeen;
                int i = quranLastSeenModel.startPage;
                boolean z = this.isSurah;
                QuranFragment quranFragment = this.fragment;
                String str = quranLastSeenModel.suraNameEnglish;
                // String.valueOf turns a null suraNameEnglish into the text "null", so the
                // argument builder never receives null for either name slot.
                String str2 = String.valueOf(str);
                String str3 = String.valueOf(str);
                QuranToLineByLineArgs lineByLineArgs = com.bumptech.glide.d_2.a(str3, null, str2,
                        quranLastSeenModel.suraNumber, quranLastSeenModel.surJuzVerses, i, z, true, true,
                        quranLastSeenModel.lastSeenPos, 120845);
                CommonExtensionsKt.launchWhenCreated(quranFragment, 2131297190, lineByLineArgs);

                return C8.h.a;
            default:
                QuranLastSeenModel quranLastSeenModel2 = this.lastSeen;
                int i2 = quranLastSeenModel2.startPage;
                boolean z2 = this.isSurah;
                QuranFragment quranFragment2 = this.fragment;

                String str5 = quranLastSeenModel2.suraNameEnglish;

                // The name fills exactly one of two slots. When isSurah is true it goes to str6,
                // otherwise to str7, and the other slot gets an empty string.
                String str6 = z2 ? String.valueOf(str5) : "";

                String str7 = !z2 ? String.valueOf(str5) : "";

                QuranToLineByLineAction quranToLineByLineAction = new QuranToLineByLineAction
                        ("", str7, -1, "", str6, quranLastSeenModel2.suraNumber,
                                quranLastSeenModel2.surJuzVerses, i2, z2, true, true, false, false,
                                quranLastSeenModel2.lastSeenPos, 0, quranLastSeenModel2.surJuzStartIndex, quranLastSeenModel2.surJuzEndIndex);

                // Both branches launch from the fragment with the same id, so only the argument
                // object differs between them.
                CommonExtensionsKt.launchWhenCreated(quranFragment2, 2131297190,
                        quranToLineByLineAction);

                return C8.h.a;
        }
    }
}
