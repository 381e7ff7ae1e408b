/*
 * A Kotlin no-argument function object that sets isAutoPlayBlocked on the surah fragment and then
 * requests R.id.sura_fragment through launchWhenCreated, using an AudioRequestBuilder request
 * built from a QuranLastSeenModel. Unlike JuzDialogAction, both branches pass suraNumber in the
 * sixth slot and 0 as the third argument. The English name goes in the fifth slot rather than the
 * second.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;
import quran.model.QuranLastSeenModel;
import navargs.AudioRequestBuilder;

/**
 * Marks the fragment and navigates to the media player with the selected surah's details.
 */
public final class SurahDialogAction implements kotlin.jvm.functions.Function0 {
    public final FifteenLineSurahFragment fragment;
    /**
     * 0 leaves the Arabic name null and starts audio at index 0; any other value passes
     * suraNameArabic and audioStartIndex.
     */
    public final int mode;
    public final QuranLastSeenModel info;

    public SurahDialogAction(
        FifteenLineSurahFragment fragment,
        QuranLastSeenModel it,
        int mode
    ){
        this.mode = mode;
       this.fragment = fragment;
        this.info = it;
    }


    /**
     * Forwards the selection to the media player screen.
     */
    @Override
    public Object invoke() {
        switch (this.mode){
            case 0:{
                // The flag is set before navigation is requested, so it is already true when the
                // launch runs.
                this.fragment.isAutoPlayBlocked = true;
                // The flags here are true, true, false, false. The ninth argument is true in both
                // branches, where JuzDialogAction passes false.
                CommonExtensionsKt.launchWhenCreated(
                        this.fragment,
                        R.id.sura_fragment,
                        AudioRequestBuilder.build(null,null,0,null,
                                String.valueOf(this.info.suraNameEnglish),
                                this.info.suraNumber,
                                this.info.surJuzVerses,
                                this.info.startPage,
                                true,
                                true,
                                false,
                                false,
                                this.info.lastSeenPos,
                                0,121871
                        )
                );
                break;
            }
            default:{
                this.fragment.isAutoPlayBlocked = true;

                // The flags switch to true, false, true, false, and lastSeenPos is passed exactly
                // as in mode 0.
                CommonExtensionsKt.launchWhenCreated(
                        this.fragment,
                        R.id.sura_fragment,
                        AudioRequestBuilder.build(null,null,0,info.suraNameArabic,
                                String.valueOf(this.info.suraNameEnglish),
                                this.info.suraNumber,
                                this.info.surJuzVerses,
                                this.info.startPage,
                                true,
                                false,
                                true,
                                false,
                                this.info.lastSeenPos,
                                this.info.audioStartIndex,
                                103943
                        )
                );
                break;
            }
        }

         return kotlin.Unit.INSTANCE;
    }
}
