/*
 * Handles uncaught coroutine exceptions in one of two ways, chosen by a kind fixed at
 * construction: kind 0 only logs the error, and any other kind logs it, reports it to analytics
 * and clears LanguageRepository's search flag so another search can start.
 */
package com.easy.quranapp.onetooneclass.ads.utils.viewmodel;

import app.coroutine.context.AbstractContextElement;
import kotlin.coroutines.CoroutineContext;

import android.util.Log;

import com.easy.quranapp.onetooneclass.common.repository.LanguageRepository;

import analytics.AnalyticsLogger;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AdsExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public AdsExceptionHandler(CoroutineContext.Key<?> key, int kind) {
        super(key);
        this.kind = kind;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (this.kind) {
            case 0:
                Log.e("AdsResponse", "Error: " + exception);
                return;
            default:
                Log.e("LanguageRepositoryTAG", String.valueOf(exception.getMessage()));
                AnalyticsLogger.logError("LanguageRepositoryTAG", exception);
                // Without this reset, searchLanguage would return early on every later call after
                // one failed search.
                LanguageRepository.isSearching = false;
                return;
        }
    }
}
