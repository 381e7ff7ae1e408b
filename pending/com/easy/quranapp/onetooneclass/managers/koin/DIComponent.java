package com.easy.quranapp.onetooneclass.managers.koin;

import app.billing2.BillingLauncher;
import app.network2.NetworkChecker;
import app.tasks.KoinContext;
import app.version.LazyValue;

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
    public final LazyValue settingsRepository = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$1(this, null, null));
    public final LazyValue dataStore = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$2(this, null, null));
    public final LazyValue quranRepository = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$3(this, null, null));
    public final LazyValue translationRepository = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$4(this, null, null));

    {
        // Lazy injection that is not kept in a field
        kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$5(this, null, null));
    }

    public final LazyValue bookmarkRepository = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$6(this, null, null));
    public final LazyValue seventhInjection = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$7(this, null, null));

    {
        // Lazy injection that is not kept in a field
        kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$8(this, null, null));
    }

    /**
     * Resolving this lazy builds or fetches the view model through Koin, outside any
     * ViewModelStore.
     */
    public final LazyValue ixreRelViewModel = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$9(this, null, null));
    public final LazyValue analyticsTracker = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$10(this, null, null));
    public final LazyValue eleventhInjection = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$11(this, null, null));
    public final LazyValue twelfthInjection = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$12(this, null, null));
    public final LazyValue adsViewModel = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$13(this, null, null));
    public final LazyValue fourteenthInjection = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$14(this, null, null));
    public final LazyValue fifteenthInjection = kotlin.a_2.b(LazyThreadSafetyMode.SYNCHRONIZED, new DIComponent$special$$inlined$inject$default$15(this, null, null));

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
