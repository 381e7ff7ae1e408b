/*
 * Gives code outside Koin access to Koin-provided objects. Each dependency sits in a synchronized
 * Lazy whose injector receives this component, and each getter reads its Lazy, so the object is
 * resolved on first use and then reused by that instance. Many getters are aliases that return the
 * same underlying object under another name. getKoin supplies the global Koin context, and each
 * getInstance call builds a fresh component with its own lazies.
 */
package com.easy.quranapp.onetooneclass.managers.koin;

import app.billing2.BillingLauncher;
import ads.appopen.AppOpenAdManager;
import app.billing.products.ProductCatalogViewModel;
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.LiveDataHolder;
import com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel.RamadanViewModel;
import remoteconfig.RemoteConfigFetcher;
import app.network2.NetworkChecker;
import org.koin.core.Koin;
import kotlin.Lazy;

import preferences.AppPrefs;
import preferences.BillingPrefs;
import preferences.PreferenceStore;
import preferences.PrayerSettingsPrefs;
import preferences.PrayerScreenSettings;

import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel;
import com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel.IxrerelViewModel;

import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

import org.koin.mp.KoinPlatformTools;

public final class DIComponent implements KoinComponent {
    /**
     * SYNCHRONIZED mode runs each injector at most once per component, even when getters race on
     * several threads. getSettingsRepository returns this NetworkChecker.
     */
    public final Lazy<NetworkChecker> settingsRepository$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectNetworkChecker(this, null, null));
    public final Lazy<AppPrefs> dataStore$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectAppPrefs(this, null, null));
    public final Lazy<PrayerSettingsPrefs> quranRepository$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectPrayerSettingsPrefs(this, null, null));
    public final Lazy<PreferenceStore> translationRepository$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectPreferenceStore(this, null, null));

    {
        // Lazy injection that is not kept in a field
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectTasbihPrefs(this, null, null));
    }

    /**
     * getBookmarkRepository, statusChecker and getBillingDataStore all read this one BillingPrefs.
     */
    public final Lazy<BillingPrefs> bookmarkRepository$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectBillingPrefs(this, null, null));
    public final Lazy<LiveDataHolder> seventhInjection = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectLiveDataHolder(this, null, null));

    {
        // Lazy injection that is not kept in a field
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectDownAudioDb(this, null, null));
    }

    public final Lazy<IxrerelViewModel> ixreRelViewModel$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectIxrerelViewModel(this, null, null));
    public final Lazy<BillingLauncher> analyticsTracker$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectBillingLauncher(this, null, null));
    /**
     * Must stay declared above productCatalogLazy, which copies this reference during field
     * initialization. Declared after it, productCatalogLazy would be null. As placed, both fields
     * yield the same catalog object.
     */
    public final Lazy<ProductCatalogViewModel> productCatalogLiveData = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectProductCatalogViewModel(this, null, null));
    // The same catalog under the name the premium screen reads.
    public final Lazy<ProductCatalogViewModel> productCatalogLazy = productCatalogLiveData;
    public final Lazy<RemoteConfigFetcher> downloadManager = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectRemoteConfigFetcher(this, null, null));
    /**
     * adsViewModel, appOpenAdManager and ramadanViewModel are each resolved only when their getter
     * is first called, not when the component is built.
     */
    public final Lazy<AdsViewModel> adsViewModel$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectAdsViewModel(this, null, null));
    public final Lazy<AppOpenAdManager> appOpenAdManager$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectAppOpenAdManager(this, null, null));
    public final Lazy<RamadanViewModel> ramadanViewModel$delegate = (Lazy) kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectRamadanViewModel(this, null, null));

    public final AdsViewModel getAdsViewModel() {
        return (AdsViewModel) this.adsViewModel$delegate.getValue();
    }

    @Override
    public final Koin getKoin() {
        // Reads Koin's global default context. Koin must be started before this is called, or
        // get() throws IllegalStateException.
        return KoinPlatformTools.INSTANCE.defaultContext().get();
    }

    public final BillingLauncher getAnalyticsTracker() {
        return (BillingLauncher) this.analyticsTracker$delegate.getValue();
    }

    public final BillingPrefs getBookmarkRepository() {
        return (BillingPrefs) this.bookmarkRepository$delegate.getValue();
    }

    public final NetworkChecker getSettingsRepository() {
        return (NetworkChecker) this.settingsRepository$delegate.getValue();
    }

    public final PrayerSettingsPrefs getQuranRepository() {
        return (PrayerSettingsPrefs) this.quranRepository$delegate.getValue();
    }

    /**
     * Returns a new component on every call, so callers never share Lazy fields. Whether the
     * resolved objects are shared depends on how Koin defines them.
     */
    public static DIComponent getInstance() {
        return new DIComponent();
    }

    public final RamadanViewModel getRamadanViewModel() {
        return (RamadanViewModel) this.ramadanViewModel$delegate.getValue();
    }

    /**
     * getPrayerSettings, getPrefs, getPreferences, prefs and getCustomAngles all return the single
     * PrayerSettingsPrefs from getQuranRepository.
     */
    public final PrayerSettingsPrefs getPrayerSettings() {
        return getQuranRepository();
    }

    public final PrayerSettingsPrefs getPrefs() {
        return getQuranRepository();
    }

    public final PrayerSettingsPrefs getPreferences() {
        return getQuranRepository();
    }

    public final PrayerSettingsPrefs prefs() {
        return getQuranRepository();
    }

    // The prayer screens' angles and corrections.
    public final PrayerScreenSettings getSettings() {
        // Unlike the aliases, this builds a new PrayerScreenSettings wrapper on every call around
        // the shared PrayerSettingsPrefs.
        return new PrayerScreenSettings(getQuranRepository());
    }

    // The Ramadan custom angles are read through getFajrAngle/getIshaAngle.
    public final PrayerSettingsPrefs getCustomAngles() {
        return getQuranRepository();
    }

    /**
     * getPreferenceManager, tokenPreferences, getAudioSession, sessionPrefs, getSessionStore and
     * getSessionPrefs all return the one AppPrefs from getDataStore.
     */
    public final AppPrefs getPreferenceManager() {
        return getDataStore();
    }

    /**
     * getPreferencesManager, appPreferences and lastSeenPreferences all share the PreferenceStore
     * from getTranslationRepository.
     */
    public final PreferenceStore getPreferencesManager() {
        return getTranslationRepository();
    }

    public final PreferenceStore appPreferences() {
        return getTranslationRepository();
    }

    public final PreferenceStore lastSeenPreferences() {
        return getTranslationRepository();
    }

    public final AppPrefs tokenPreferences() {
        return getDataStore();
    }

    public final AppPrefs getAudioSession() {
        return getDataStore();
    }

    public final BillingPrefs statusChecker() {
        return getBookmarkRepository();
    }

    /**
     * Same BillingLauncher object as getAnalyticsTracker.
     */
    public final BillingLauncher getBillingRepository() {
        return getAnalyticsTracker();
    }

    public final AppPrefs sessionPrefs() {
        return getDataStore();
    }

    public final PreferenceStore getTranslationRepository() {
        return (PreferenceStore) this.translationRepository$delegate.getValue();
    }

    public final BillingPrefs getBillingDataStore() {
        return getBookmarkRepository();
    }

    public final AppPrefs getSessionStore() {
        return getDataStore();
    }

    public final AppPrefs getSessionPrefs() {
        return getDataStore();
    }

    public final AppOpenAdManager getAppOpenAdManager() {
        return (AppOpenAdManager) this.appOpenAdManager$delegate.getValue();
    }

    public final AppPrefs getDataStore() {
        return (AppPrefs) this.dataStore$delegate.getValue();
    }

    public final IxrerelViewModel getIxreRelViewModel() {
        return (IxrerelViewModel) this.ixreRelViewModel$delegate.getValue();
    }
}
