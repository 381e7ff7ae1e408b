package com.easy.quranapp.onetooneclass.managers.koin;

import app.billing2.BillingLauncher;
import app.network2.NetworkChecker;
import app.tasks.KoinContext;
import kotlin.Lazy;

import preferences.AppPrefs;
import preferences.BillingPrefs;
import preferences.PreferenceStore;
import preferences.PrayerSettingsPrefs;

import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel;
import com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel.IxrerelViewModel;

import kotlin.LazyThreadSafetyMode;

import app.di.KoinComponentCallbacks;

import app.scope.ContextScopeHelper;

/**
 * Each dependency is resolved from Koin only on its first getValue() and then reused. SYNCHRONIZED
 * mode makes that first resolution happen once even when several threads race for it.
 */
public final class DIComponent implements KoinComponentCallbacks {
    public final Lazy settingsRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$1(this, null, null));
    public final Lazy dataStore = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$2(this, null, null));
    public final Lazy quranRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$3(this, null, null));
    public final Lazy translationRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$4(this, null, null));

    {
        // Lazy injection that is not kept in a field
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$5(this, null, null));
    }

    public final Lazy bookmarkRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$6(this, null, null));
    public final Lazy seventhInjection = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$7(this, null, null));

    {
        // Lazy injection that is not kept in a field
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$8(this, null, null));
    }

    /**
     * Resolving this lazy builds or fetches the view model through Koin, outside any
     * ViewModelStore.
     */
    public final Lazy ixreRelViewModel = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$9(this, null, null));
    public final Lazy analyticsTracker = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$10(this, null, null));
    public final Lazy eleventhInjection = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$11(this, null, null));
    public final Lazy twelfthInjection = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$12(this, null, null));
    public final Lazy adsViewModel = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$13(this, null, null));
    public final Lazy fourteenthInjection = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$14(this, null, null));
    public final Lazy fifteenthInjection = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$15(this, null, null));

    /**
     * The cast throws ClassCastException if the Koin binding resolves to a different type. The
     * same holds for every getter below.
     */
    public final AdsViewModel getAdsViewModel() {
        return (AdsViewModel) this.adsViewModel.getValue();
    }

    @Override
    public final KoinContext getKoin() {
        return ContextScopeHelper.currentKoin();
    }

    public final BillingLauncher getAnalyticsTracker() {
        return (BillingLauncher) this.analyticsTracker.getValue();
    }

    public final BillingPrefs getBookmarkRepository() {
        return (BillingPrefs) this.bookmarkRepository.getValue();
    }

    public final NetworkChecker getSettingsRepository() {
        return (NetworkChecker) this.settingsRepository.getValue();
    }

    public final PrayerSettingsPrefs getQuranRepository() {
        return (PrayerSettingsPrefs) this.quranRepository.getValue();
    }

    public final PreferenceStore getTranslationRepository() {
        return (PreferenceStore) this.translationRepository.getValue();
    }

    public final AppPrefs getDataStore() {
        return (AppPrefs) this.dataStore.getValue();
    }

    public final IxrerelViewModel getIxreRelViewModel() {
        return (IxrerelViewModel) this.ixreRelViewModel.getValue();
    }
}
