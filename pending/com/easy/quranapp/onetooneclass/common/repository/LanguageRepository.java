package com.easy.quranapp.onetooneclass.common.repository;

import com.bumptech.glide.d_2;
import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsExceptionHandler;
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem;

import action.ClickAction;

import java.util.ArrayList;

import kotlinx.coroutines.internal.m_2;
import kotlinx.coroutines.t_2;
import kotlinx.coroutines.x_2;

/**
 * Search state is static and shared by every caller, so only one search runs at a time.
 */
public abstract class LanguageRepository {
    public static boolean isSearching = false;
    public static final AdsExceptionHandler errorHandler = new AdsExceptionHandler(t_2.a, 1);

    public static void searchLanguage(
            String search,
            String languageCode,
            ClickAction callback
    ) {
        // A call made while a search is running is dropped, not queued, and its callback never
        // runs.
        if (isSearching) return;

        ArrayList<LanguageItem> languageList = new ArrayList<>();
        ArrayList<LanguageItem> verticalList = new ArrayList<>();

        // Set before launching. The error handler (kind 1) clears it if the search fails.
        isSearching = true;

        x_2.o(
                x_2.b(d_2.n(errorHandler, m_2.a)),
                null,
                new LanguageRepository$searchLanguage$1(
                        callback,
                        verticalList,
                        languageList,
                        languageCode,
                        search,
                        null
                ),
                3
        );
    }
}
