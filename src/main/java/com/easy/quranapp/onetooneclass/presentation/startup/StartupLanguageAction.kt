/*
 * Runs a language-selection fragment's steps as one function object, and the index picks the
 * branch. Index 0 applies the stored locale and queues index 2. Index 1 builds the list adapter.
 * Any other index saves the choice, may show an interstitial, and navigates.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import androidx.navigation.ActionOnlyNavDirections
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumed
import com.easy.quranapp.onetooneclass.utils.extentions.navigateTo
import adapters.LanguageAdapter
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent

class StartupLanguageAction(val fragment: StartupLanguageFragment, val index: Int) : () -> Any {
  override fun invoke(): Any {
    when(index) {
      0 -> {
        fragment.run {
      // Index 2 falls into the else branch, so the save, interstitial and navigation step is the
      // one queued here.
      launchWhenResumed(StartupLanguageAction(this, 2), this)

      (managersLazy.value as DIComponent).getDataStore().appLanguageCode.let {
        // An "en" code leaves the application locales untouched.
        if (it != "en") {
          AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(it))
        }
      }
    }
      }
      1 -> {
        return LanguageAdapter(fragment)
      }
      else -> {
        fragment.run {
      // With no selection, nothing is written and the stored code stays as it was.
      selectedLanguage?.let {
        val editor = managers.dataStore.preferences.edit()
        editor.putString("app_language_code", it.languageCode)
        editor.apply()
      }
      if (interstitialManager.isAdLoaded(InterType.SPLASH_FT)) {
        interstitialManager.show(requireActivity(), InterType.SPLASH_FT, null)
      }
      navigateTo(2131297313, ActionOnlyNavDirections(2131296369))
    }
      }
    }
    // Every index except 1 ends here with Unit.
    return Unit
  }
}
