/*
 * Fetches Firebase Remote Config and copies its script style into SharedPreferences and the static
 * SupportUtils.loadState. fetchRemoteConfig first sets loadState from the stored preference. Then,
 * when the network check passes, it fetches and activates the config and attaches listeners.
 * Offline, it logs and gives false to the callback at once. updateConfigValues reads the activated
 * values: it hands the ads string to the ads view model, stores the script style, and reloads
 * loadState from the stored value.
 */
package remoteconfig;

import app.network2.NetworkChecker;
import app.utils.SupportUtils;

import android.content.SharedPreferences;
import android.util.Log;

import app.quran.ui.ActionInvoker;

import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigFetcher {
    public final NetworkChecker networkChecker;
    public final SharedPreferences preferences;

    public RemoteConfigFetcher(NetworkChecker networkChecker, SharedPreferences preferences) {
        this.networkChecker = networkChecker;
        this.preferences = preferences;
    }

    public final void fetchRemoteConfig(final Function1<? super Boolean, ?> fetchResult) {
        // Setting loadState before any network work means it holds the saved style, or 1 if none
        // was saved, even when the fetch fails or never runs.
        SupportUtils.loadState = this.preferences.getInt("quran_script_style", 1);
        if (this.networkChecker.isNetworkAvailable()) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // A minimum fetch interval of 2 seconds lets nearly every call go to the server
            // instead of reusing values fetched earlier.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(2L).build());
            // The same listener type is registered for success and for failure.
            remoteConfig.fetchAndActivate()
                    .addOnSuccessListener(new FetchResultListener(this, fetchResult))
                    .addOnFailureListener(new FetchResultListener(this, fetchResult));
            return;
        }
        Log.d("TAG_REMOTE_CONFIG", "checkRemoteConfig: Internet Not Found!");
        fetchResult.invoke(Boolean.FALSE);
    }

    public final void updateConfigValues(Function1<? super Boolean, ?> fetchResult) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        AdsViewModel adsViewModel = new DIComponent().getAdsViewModel();
        String str = remoteConfig.getString("tazkiah_ads");
        adsViewModel.setAdsConfiguration(str, (Function0) new ActionInvoker(fetchResult, 19));
        SharedPreferences preferences = this.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        // A missing key reads 0, so loadState becomes 0 rather than the read default of 1. Any
        // non-numeric text throws IllegalArgumentException before anything is written.
        long scriptStyle = remoteConfig.getLong("quran_script_style");
        editor.putInt("quran_script_style", (int) scriptStyle);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the getInt on the next line already sees the new value.
        editor.apply();
        // Example: a remote value of 3 is stored as 3 and loadState becomes 3. A long outside int
        // range is truncated by the cast before storage.
        SupportUtils.loadState = preferences.getInt("quran_script_style", 1);
        Log.d("TAG_REMOTE_CONFIG", "checkRemoteConfig: Fetched Successfully");
    }
}
