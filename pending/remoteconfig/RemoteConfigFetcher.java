package remoteconfig;

import C7.o_2;

import D8.z_2;

import E0.u_2;

import O8.l_2;

import app.network2.NetworkChecker;
import app.utils.SupportUtils;

import android.content.SharedPreferences;
import android.util.Log;

import app.quran.ui.ActionInvoker;

import com.bumptech.glide.c_2;
import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.presentation.ComponentProvider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import e8.i;
import e8.j_2;

import java.util.HashMap;

import w6.g_2;
import w6.n;

public final class RemoteConfigFetcher {
    public final NetworkChecker networkChecker;
    public final SharedPreferences preferences;

    public RemoteConfigFetcher(NetworkChecker networkChecker, SharedPreferences preferences) {
        this.networkChecker = networkChecker;
        this.preferences = preferences;
    }

    /**
     * Reports the outcome through fetchResult. When offline it is called at once with FALSE and
     * nothing is fetched.
     */
    public final void fetchRemoteConfig(final l_2 fetchResult) {
        // Applies the last stored style before any network work, so an offline start still uses
        // it. The default is 1.
        SupportUtils.loadState = this.preferences.getInt("quran_script_style", 1);
        if (this.networkChecker.isNetworkAvailable()) {
            final d8.b_2 remoteConfig = z_2.g();
            u_2 settingsBuilder = new u_2();
            long defaultFetchInterval = i.i;
            settingsBuilder.a = 2L;
            u_2 copy = new u_2();
            copy.a = settingsBuilder.a;
            c_2.e(remoteConfig.b, new o_2(remoteConfig, 4, copy));
            final d8.b_2 remote = z_2.g();
            i firebaseRemoteConfig = remote.e;
            e8.l_2 metadataClient = firebaseRemoteConfig.g;
            // A stored minimum interval overrides the default taken from i.i.
            long minimumFetchInterval = metadataClient.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
            HashMap map = new HashMap(firebaseRemoteConfig.h);
            map.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.getValue() + "/1");
            g_2 cachedConfigs = firebaseRemoteConfig.e.b();
            e8.g_2 fetchContinuation = new e8.g_2(firebaseRemoteConfig, minimumFetchInterval, map);
            n fetchTask = cachedConfigs.f(firebaseRemoteConfig.c, fetchContinuation).k(com.google.firebase.concurrent.a_2.a(), new ComponentProvider(15));
            d8.a_2 activateContinuation = new d8.a_2(remote);
            n activateTask = fetchTask.k(remote.b, activateContinuation);
            // The same listener type is registered through both l and m.
            activateTask.l(new FetchResultListener(this, fetchResult));
            activateTask.m(new FetchResultListener(this, fetchResult));
            return;
        }
        Log.d("TAG_REMOTE_CONFIG", "checkRemoteConfig: Internet Not Found!");
        fetchResult.invoke(Boolean.FALSE);
    }

    /**
     * The activated value wins over the default. When neither exists, ads get an empty string and
     * the style gets 0.
     */
    public final void updateConfigValues(l_2 fetchResult) {
        d8.b_2 remoteConfig = z_2.g();
        AdsViewModel adsViewModel = new DIComponent().getAdsViewModel();
        j_2 firebaseRemoteConfig = remoteConfig.f;
        e8.d_2 activatedConfigs = firebaseRemoteConfig.c;
        String str = j_2.b(activatedConfigs, "tazkiah_ads");
        e8.d_2 defaultConfigs = firebaseRemoteConfig.d;
        String rawValue = "";
        if (str != null) {
            firebaseRemoteConfig.a("tazkiah_ads", activatedConfigs.c());
        } else {
            str = j_2.b(defaultConfigs, "tazkiah_ads");
            if (str == null) {
                j_2.c("tazkiah_ads", "String");
                str = "";
            }
        }
        // Ads are configured before the style is stored, so a style parse failure does not stop
        // this call.
        adsViewModel.setAdsConfiguration(str, new ActionInvoker(fetchResult, 19));
        SharedPreferences preferences = this.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        e8.d_2 currentConfigs = firebaseRemoteConfig.c;
        String activatedStyle = j_2.b(currentConfigs, "quran_script_style");
        F7.a_2 scriptStyleValue;
        if (activatedStyle != null) {
            firebaseRemoteConfig.a("quran_script_style", currentConfigs.c());
            scriptStyleValue = new F7.a_2(activatedStyle, 2);
        } else {
            String defaultStyle = j_2.b(defaultConfigs, "quran_script_style");
            if (defaultStyle != null) {
                scriptStyleValue = new F7.a_2(defaultStyle, 1);
            } else {
                j_2.c("quran_script_style", "FirebaseRemoteConfigValue");
                scriptStyleValue = new F7.a_2("", 0);
            }
        }
        // Source 2 means activated, 1 means default and 0 means missing.
        int source = scriptStyleValue.b;
        long scriptStyle;
        if (source == 0) {
            // A missing key stores 0, so loadState becomes 0 rather than the read default of 1.
            scriptStyle = 0L;
        } else {
            if (source != 0) {
                rawValue = scriptStyleValue.a;
                if (rawValue == null) {
                    throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
                }
            }
            // Whitespace is trimmed, so " 3 " stores 3. Any non-numeric text throws
            // IllegalArgumentException before anything is written.
            String trimmed = rawValue.trim();
            try {
                scriptStyle = Long.valueOf(trimmed);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a_2.k("[Value: ",
                        trimmed, "] cannot be converted to a long."), e);
            }
        }
        // The long is narrowed to int, so values outside int range wrap.
        editor.putInt("quran_script_style", (int) scriptStyle);
        editor.apply();
        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        SupportUtils.loadState = preferences.getInt("quran_script_style", 1);
        Log.d("TAG_REMOTE_CONFIG", "checkRemoteConfig: Fetched Successfully");
    }
}
