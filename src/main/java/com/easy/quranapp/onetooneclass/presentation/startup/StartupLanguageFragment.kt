/*
 * Shows the language picker that the startup graph opens on first entry. It shows a list built
 * around the saved app language code, a native ad and a continue button. Picking a row stores the
 * item and rebuilds the whole list from that item's code, which is then sent to the adapter again.
 * Each setup of the content also resets the reading, translation and tafsir view modes to DEFAULT.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import adapters.LanguageAdapter
import analytics.AnalyticsLogger
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupLanguageBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import app.ui.fragment.ViewBindingFragment
import app.language.LanguageListBuilder
import ads.interstitial.InterstitialAds
import listeners.LanguageSelectListener
import modes.ViewMode

class StartupLanguageFragment :
    ViewBindingFragment<FragmentStartupLanguageBinding>(FragmentStartupLanguageBinding::inflate),
    LanguageSelectListener {

    val adapterLazy = lazy(StartupLanguageAction(this, 1))
    val languageHelperLazy = lazy(ComponentFactory(27))
    val managersLazy = lazy(ComponentFactory(28))

    /**
     * Stays null until a row is picked; the saved language shown at first is not stored here.
     */
    var selectedLanguage: LanguageItem? = null

    val nativeAdLoaderLazy = lazy(ComponentFactory(29))

    val layoutHelperLazy = lazy(StartupDependencyFactory(0))
    val managers get() = managersLazy.value as DIComponent
    val interstitialManager get() = layoutHelperLazy.value as InterstitialAds

    /**
     * The list is rebuilt from scratch for each selection instead of being edited in place, and
     * the new list is passed to submitList.
     */
    override fun onLanguageSelected(item: LanguageItem) {
        selectedLanguage = item
        val newList = (languageHelperLazy.value as LanguageListBuilder).buildLanguageList(item.languageCode)
        (adapterLazy.value as LanguageAdapter).submitList(newList)
    }

    override fun initContent() {
        val binding = binding!!

        binding.recyclerView.adapter = adapterLazy.value as LanguageAdapter

        // The first list is built from the stored app language code, not from selectedLanguage, so
        // a fresh view always starts from the saved setting.
        val tempLang = (managersLazy.value as DIComponent).getDataStore().appLanguageCode
        val langList = (languageHelperLazy.value as LanguageListBuilder).buildLanguageList(tempLang)
        (adapterLazy.value as LanguageAdapter).submitList(langList)

        // StartupLanguageAction with argument 0 handles the tap, wrapped with a 500 ms value in
        // DebouncedClickListener.
        binding.btnContinue.setOnClickListener(DebouncedClickListener(500L, StartupLanguageAction(this, 0)))

        (nativeAdLoaderLazy.value as NativeAdDisplayer).displayNativeAd(activity, binding.adsPlaceHolder, NativeLayoutType.SPLASH_LANGUAGE)

        // These resets run every time initContent runs, so they overwrite any modes chosen
        // earlier.
        val preferencesManager = (managersLazy.value as DIComponent).getPreferencesManager()
        preferencesManager.setReadingMode(ViewMode.DEFAULT)
        preferencesManager.setTranslationMode(ViewMode.DEFAULT)
        preferencesManager.setTafsirMode(ViewMode.DEFAULT)

        AnalyticsLogger.logScreen("splash_language_screen")
    }

    /**
     * The SPLASH_LANGUAGE ad slot is cleared after super.onDestroy; StartupMenuFragment clears its
     * SPLASH_MENU slot in a similar way.
     */
    override fun onDestroy() {
        super.onDestroy()
        (nativeAdLoaderLazy.value as NativeAdDisplayer).clearNativeAd(NativeLayoutType.SPLASH_LANGUAGE)
    }

}
