/*
 * Starts a language search as a coroutine on the main dispatcher, with a static flag that prevents
 * overlapping searches. The flag is set before launch and cleared by errorHandler on failure. The
 * search block, given two fresh lists, the query, the language code and the callback, does the
 * work.
 */
package com.easy.quranapp.onetooneclass.common.repository;

import kotlin.jvm.functions.Function1;
import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsExceptionHandler;
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem;



import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class LanguageRepository {
    public static boolean isSearching = false;
    /**
     * Kind 1 selects the branch that logs the failure and resets isSearching.
     */
    public static final AdsExceptionHandler errorHandler = new AdsExceptionHandler(CoroutineExceptionHandler.Key, 1);

    public static void searchLanguage(
            String search,
            String languageCode,
            Function1 callback
    ) {
        // A call made while a search is still running is dropped, and its callback is not invoked.
        if (isSearching) return;

        ArrayList<LanguageItem> languageList = new ArrayList<>();
        ArrayList<LanguageItem> verticalList = new ArrayList<>();

        isSearching = true;

        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(errorHandler.plus(Dispatchers.getMain())),
                errorHandler,
                CoroutineStart.DEFAULT,
                SearchLanguageCoroutineKt.searchLanguageBlock(
                        callback,
                        verticalList,
                        languageList,
                        languageCode,
                        search
                )
        );
    }
}
