/*
 * Decides whether to load the home feed and starts the load. fetchHomeList refetches when no list
 * has been published yet or when the cached feed file can no longer be reused. It then marks
 * loadingState true and hands off to launchHomeFetch. Whether the file can be reused depends on
 * the file itself, the feedCache helper and two language codes in shared preferences.
 */
package com.easy.quranapp.onetooneclass.data.offline.home.viewmodel;

import app.home.HomeRepository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import kotlinx.coroutines.Dispatchers;

public final class HomeViewModel extends ViewModel {
    public final HomeRepository feedCache = new HomeRepository(1);
    public final MutableLiveData homeList = new MutableLiveData();
    public final MutableLiveData loadingState = new MutableLiveData();

    public final void fetchHomeList(Context context) {
        if (context == null) {
            return;
        }
        boolean shouldFetch = false;
        if (homeList.getValue() == null || shouldRefetchHomeList(context)) {
            shouldFetch = true;
        }
        if (shouldFetch) {
            // Set before the launch so observers see loading at once. LiveData.setValue must be
            // called on the main thread.
            loadingState.setValue(Boolean.TRUE);
            HomeFetchCoroutineKt.launchHomeFetch(this, context);
        }
    }

    // The cached feed is reused only while it is current and matches the app language
    private boolean shouldRefetchHomeList(final Context context) {
        File file = new File(context.getCacheDir(), "daily_feed_cache.json");
        String languageCode = HomeRepository.getLanguageCode(context);
        if (file.exists() && !feedCache.isFileOutdated(file) && !feedCache.isLanguageChanged(file, languageCode)) {
            // Reached only when the file exists, is current and matches the language. The two
            // stored codes each default to "en" when the preferences or value are missing. For
            // example, cache "en" with app "ar" returns true, and both "en" returns false.
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_preferences", 0);
            String string = "en";
            String string2 = (sharedPreferences == null || (string = sharedPreferences.getString("cache_language_code", "en")) == null) ? "en" : string;
            SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_preferences", 0);
            String string3 = (sharedPreferences2 == null || (string = sharedPreferences2.getString("app_language_code", "en")) == null) ? "en" : string;
            return true ^ string2.equals(string3);
        }
        return true;
    }
}
