/*
 * Fills the settings screen: a fixed version string, the localized title, a 500 ms debounced
 * action on each of ten buttons, a full-opacity left-to-right shimmer, and a screen-view log. The
 * shimmer is only configured here; onResume starts it and onPause stops it, so it runs only while
 * the fragment is resumed.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.settings

import analytics.AnalyticsLogger
import android.graphics.Color
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import app.binding.FragmentSettingsBinding
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import extensions.onDebouncedClick
import app.settings.actions.SettingsActionHandler
import com.facebook.shimmer.Shimmer

class SettingsFragment : ViewBindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    /**
     * A Lazy holder rather than a delegate, so the StartupDependencyFactory(15) initializer runs
     * once, on the first read of componentLazy.value.
     */
    val componentLazy = lazy(StartupDependencyFactory(15))

    override fun initContent() {
        binding.versionText.text = "3.1.95"
        binding.titleText.text = getStringOrEmpty(requireContext(), R.string.lbl_settings)

        // The nine SettingsActionHandler instances differ only by the index, 0 to 8, passed with
        // this fragment, so each index must stay matched to its button.
        binding.btnBack.onDebouncedClick(500L, SettingsActionHandler(this, 0))
        binding.btnPremium.onDebouncedClick(500L, SettingsActionHandler(this, 1))
        binding.btnAppLanguage.onDebouncedClick(500L, SettingsActionHandler(this, 2))
        binding.btnContentLanguage.onDebouncedClick(500L, SettingsActionHandler(this, 3))
        binding.btnRateUs.onDebouncedClick(500L, SettingsActionHandler(this, 4))
        binding.btnShareApp.onDebouncedClick(500L, SettingsActionHandler(this, 5))
        binding.btnContactUs.onDebouncedClick(500L, SettingsActionHandler(this, 6))
        binding.btnReportBugs.onDebouncedClick(500L, SettingsActionHandler(this, 7))
        binding.btnPrivacyPolicy.onDebouncedClick(500L, SettingsActionHandler(this, 8))
        // Unlike the other buttons, this one takes a StartupDependencyFactory as its click action.
        binding.btnPersonalizedAds.onDebouncedClick(500L, StartupDependencyFactory(16))

        val builder = Shimmer.ColorHighlightBuilder()
        val shimmer = builder
        // replace the RGB part of the colour, keep its current alpha
        shimmer.setBaseColor(Color.parseColor("#F7F724"))
        shimmer.setHighlightColor(Color.parseColor("#F5F5F5"))
        // The alphas are set after the colours, so both colours end fully opaque whatever alpha
        // the parsed values carried.
        val alphaBuilder = builder.setBaseAlpha(1.0f).setHighlightAlpha(1.0f)
        alphaBuilder.setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
        // One sweep takes 1000 ms.
        val config = alphaBuilder.setDuration(1000L).build()

        binding.animationView.setShimmer(config)

        AnalyticsLogger.logScreen("settings_screen")
    }

    override fun onPause() {
        super.onPause()
        // stop the shimmer animation if it is running
        val drawable = binding.animationView
        val animator = drawable
        // Stopping only when started avoids a redundant stop call when the shimmer never ran.
        if (animator.isShimmerStarted) {
            drawable.stopShimmer()
        }
    }

    override fun onResume() {
        super.onResume()
        // start the shimmer animation if it is idle and attached
        val drawable = binding.animationView
        val animator = drawable
        // The attached-window check keeps the shimmer from starting on a view that is not yet, or
        // no longer, on screen.
        if (!animator.isShimmerStarted && drawable.isAttachedToWindow) {
            drawable.startShimmer()
        }
    }

}
