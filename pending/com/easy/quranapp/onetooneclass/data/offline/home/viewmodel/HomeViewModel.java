package com.easy.quranapp.onetooneclass.data.offline.home.viewmodel;

import app.home.HomeRepository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.x_2;

public final class HomeViewModel extends ViewModel {
    public final HomeRepository feedCache = new HomeRepository(1);
    public final L_2 homeList = new L_2();
    public final L_2 loadingState = new L_2();

    /**
     * Does nothing on a null context, not even setting the loading flag. Otherwise it fetches only
     * when no list is held yet or the cached feed can't be reused.
     */
    public final void fetchHomeList(Context context) {
        if (context == null) {
            return;
        }
        boolean shouldFetch = false;
        if (homeList.d() == null || shouldRefetchHomeList(context)) {
            shouldFetch = true;
        }
        if (shouldFetch) {
            // The loading flag is set to TRUE before the background work is handed off, so
            // observers see it before any result.
            loadingState.i(Boolean.TRUE);
            x_2.o(k_2.j(this), Dispatchers.b, new HomeViewModel$fetchHomeList$1(this, context, null), 2);
        }
    }

    // The cached feed is reused only while it is current and matches the app language
    private boolean shouldRefetchHomeList(final Context context) {
        File file = new File(context.getCacheDir(), "daily_feed_cache.json");
        String languageCode = HomeRepository.getLanguageCode(context);
        if (file.exists() && !feedCache.isFileOutdated(file) && !feedCache.isLanguageChanged(file, languageCode)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", 0);
            String string = "en";
            // Both language reads fall back to "en" when prefs or the stored value are null, so
            // two missing keys count as a match. Example: cache "en", app "ar" gives true, which
            // means refetch.
            String string2 = (sharedPreferences == null || (string = sharedPreferences.getString("cache_language_code", "en")) == null) ? "en" : string;
            SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_preferences", 0);
            String string3 = (sharedPreferences2 == null || (string = sharedPreferences2.getString("app_language_code", "en")) == null) ? "en" : string;
            return true ^ string2.equals(string3);
        }
        // A missing, outdated or language-changed cache file always forces a refetch.
        return true;
    }
}
