package com.easy.quranapp.onetooneclass.presentation.startup

import androidx.navigation.ActionOnlyNavDirections
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumed
import com.easy.quranapp.onetooneclass.utils.extentions.navigateTo
import listeners.LanguageClicksListener

/**
 * Index 0 schedules index 2 for resume. Index 1 builds the click listener. Any other index saves
 * the choice and moves on.
 */
class StartupLanguageAction(val fragment: StartupLanguageFragment, val index: Int) : () -> Any {
  override fun invoke(): Any {
    when(index) {
      0 -> {
        fragment.run {
      launchWhenResumed(StartupLanguageAction(this, 2), this)

      // Only codes other than "en" reach the call below.
      managers.dataStore.getAppLanguageCode().let {
        if (it != "en") {
          com.bumptech.glide.d_2.c(requireActivity())
        }
      }
    }
      }
      1 -> {
        return LanguageClicksListener(fragment)
      }
      else -> {
        fragment.run {
      // With no selection, the stored app_language_code is left unchanged.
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
    return Unit
  }
}
