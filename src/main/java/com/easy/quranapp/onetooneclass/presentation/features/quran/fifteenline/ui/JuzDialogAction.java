/*
 * A Kotlin no-argument function object that holds the juz fragment, a last-seen record and a mode.
 * Invoking it sets isFetching on the fragment and then asks launchWhenCreated to open
 * R.id.sura_fragment with an AudioRequestBuilder request filled from the record. The mode decides
 * whether that request carries the surah number or paraNumber.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;
import quran.model.QuranLastSeenModel;
import navargs.AudioRequestBuilder;

/**
 * Marks the fragment and navigates to the media player with the selected juz's details.
 */
public final class JuzDialogAction implements kotlin.jvm.functions.Function0 {
    public final FifteenLineJuzFragment fragment;
    /**
     * 0 builds a request with suraNumber; any other value builds one with paraNumber.
     */
    public final int mode;
    public final QuranLastSeenModel info;

    public JuzDialogAction(
             FifteenLineJuzFragment fragment,
             QuranLastSeenModel info,
             int mode
     ){
        this.fragment = fragment;
        this.mode = mode;
        this.info = info;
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
                this.fragment.isFetching = true;
                // Here the third argument is 0, the sixth is suraNumber and audio starts at index
                // 0. suraNameArabic goes through toString(), so it must be non-null.
                CommonExtensionsKt.launchWhenCreated(
                        this.fragment,
                        R.id.sura_fragment,
                        AudioRequestBuilder.build(info.suraNameArabic.toString(),
                                String.valueOf(this.info.suraNameEnglish),
                                0,
                                null,
                                null,
                                this.info.suraNumber,
                                this.info.surJuzVerses,
                                this.info.startPage,
                                false,
                                true,
                                false,
                                false,
                                this.info.lastSeenPos,
                                0,
                                121884
                        )
                );
                break;
            }
            default:{
                this.fragment.isFetching = true;

                // Mirrors mode 0: paraNumber fills the third slot, 0 fills the sixth,
                // audioStartIndex is passed through, and the flags become false, false, true,
                // false. String.valueOf turns a null English name into the text "null".
                CommonExtensionsKt.launchWhenCreated(
                        fragment,
                        R.id.sura_fragment,
                        AudioRequestBuilder.build(info.suraNameArabic,String.valueOf(this.info.suraNameEnglish),
                                this.info.paraNumber,
                                null,
                                null,
                                0,
                                this.info.surJuzVerses,
                                this.info.startPage,
                                false,
                                false,
                                true,
                                false,
                                this.info.lastSeenPos,
                                this.info.audioStartIndex,
                                103992
                        )
                );
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
