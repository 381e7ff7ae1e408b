/*
 * Decides where the splash leads. Index 0 queues index 1 to run through launchWhenResumed. Index 1
 * routes by purchase flags and by whether a menu native ad is cached.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import android.util.Log
import androidx.navigation.ActionOnlyNavDirections
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumed
import com.easy.quranapp.onetooneclass.utils.extentions.navigateTo

class StartupSplashAction(val fragment: StartupFragment, val index: Int) : () -> Any {
  override fun invoke(): Any {
    when(index) {
      0 -> {
        launchWhenResumed(StartupSplashAction(fragment, 1), fragment)
      }
      else -> {
        fragment.run {
      try {
        val preferences = managers.billingDataStore.preferences
        // Any one of these five billing flags being true skips ads entirely.
        if (preferences.getBoolean("app_premium_billing", false)
          || preferences.getBoolean("student_billing_subscription", false)
          || preferences.getBoolean("app_billing_support", false)
          || preferences.getBoolean("app_support_onetime2", false)
          || preferences.getBoolean("app_support_onetime3", false)) {
          (requireActivity() as? StartupActivity)?.openMainActivity()
          // Leaves only the run block; invoke still returns Unit below.
          return@run
        }
        // True only when AdCache holds an entry under the SPLASH_MENU enum name.
        val isAdShow = AdCache.loadedNativeAds[NativeLayoutType.SPLASH_MENU.name] != null
        if (!isAdShow) {
          (requireActivity() as? StartupActivity)?.openMainActivity()
          if (interstitialManager.isAdLoaded(InterType.SPLASH_ST)) {
            interstitialManager.show(requireActivity(), InterType.SPLASH_ST, null)
          }
        } else {
          // With a cached ad, the interstitial is shown before navigating inside this graph.
          if (interstitialManager.isAdLoaded(InterType.SPLASH_ST)) {
            interstitialManager.show(requireActivity(), InterType.SPLASH_ST, null)
          }
          navigateTo(2131297312, ActionOnlyNavDirections(2131296368))
        }
      } catch (e: Exception) {
        // Any exception is logged and swallowed, so no route is taken and the screen stays put.
        Log.e("splashCrash", "moveActivity: Splash Exception = $e", )
        e.printStackTrace()
      }
    }
      }
    }
    return Unit
  }
}
