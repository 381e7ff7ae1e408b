/*
 * Runs the startup onboarding slider: a four-page view pager with an indicator, Previous and Next
 * buttons, and a back handler that steps backwards through the pages. initContent wires the
 * buttons, the adapter, the indicator and a page-change dispatcher. onDestroyView unregisters that
 * dispatcher before the view goes away. The same pass also starts the translation repository's
 * language, surah-language and author setup, requests notification permission on Android 13 and
 * later, and logs an analytics event.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import android.content.pm.PackageManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import adapters.OnboardingSliderPagerAdapter
import analytics.AnalyticsLogger
import app.ui.callbacks.PageChangeDispatcher
import app.ui.fragment.ViewBindingFragment
import app.utils.SupportUtils
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupOnboardingBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class StartupOnboardingFragment : ViewBindingFragment<FragmentStartupOnboardingBinding>(FragmentStartupOnboardingBinding::inflate) {
    private var pageChangeCallback: PageChangeDispatcher? = null

    /**
     * Alias getter that returns the same lazily created DIComponent as appManagerLazy, so both
     * names share one instance per fragment.
     */
    val managers get() = appManagerLazy

    val appManagerLazy by lazy {
        DIComponent()
    }

    private val onboardingLazy by lazy {
        // Built on first Next tap from this fragment and 1, then reused for every later tap.
        StartupOnboardingAction(this, 1)
    }

    /**
     * Enabled from creation and shared by system back and the Previous button, so both behave the
     * same way.
     */
    private val backPressLazy by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentItem = binding.sliderViewPager.currentItem
                // On page 2, back shows page 1; on page 0 the task is sent to the background
                // instead of finishing the activity.
                if (currentItem > 0) {
                    binding.sliderViewPager.currentItem = currentItem - 1
                } else {
                    requireActivity().apply {
                        moveTaskToBack(true)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the view still exists; clearing the field
        // afterwards stops a second unregister on a stale callback.
        pageChangeCallback?.let {
            binding.sliderViewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null

        super.onDestroyView()
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; the grant result is ignored.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
    }

    override fun initContent() {
        binding.apply {
            // Previous reuses the back callback, so on the first page it backgrounds the app
            // rather than doing nothing.
            btnPrevious.setOnClickListener(DebouncedClickListener(500L) { backPressLazy.handleOnBackPressed() })
            btnNext.setOnClickListener(DebouncedClickListener(500L) { onboardingLazy() })
            // Scoped to viewLifecycleOwner, so the callback is removed with the view and added
            // again each time the view is recreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressLazy)

            sliderViewPager.apply {
                adapter = OnboardingSliderPagerAdapter(
                    childFragmentManager, viewLifecycleOwner.lifecycle, 4
                )
                // The same value keeps all four pages alive offscreen and sizes the indicator, so
                // its dot count matches the adapter's four pages; changing the page count means
                // updating every 4 here.
                val _offscreenPageLimit = 4
                offscreenPageLimit = _offscreenPageLimit
                indicatorView.apply {
                    setPageSize(_offscreenPageLimit)
                    setupWithViewPager(sliderViewPager)
                }

                pageChangeCallback = PageChangeDispatcher(this@StartupOnboardingFragment, 4)
                // Kept in a field so onDestroyView can unregister this exact instance.
                registerOnPageChangeCallback(pageChangeCallback!!)
            }
        }

        // All three setups receive the same SupportUtils.loadState value.
        appManagerLazy.getTranslationRepository().apply {
            setUpLanguages(SupportUtils.loadState)
            setUpSurahLanguages(SupportUtils.loadState)
            setUpTranslationAuthors(SupportUtils.loadState)
        }

        // Request notification permission for Android 13+
        context?.let {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
            // versions nothing is requested.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        it,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        // A failed launch is caught and printed so that onboarding keeps running.
                        try {
                            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Request the permission directly
                        try {
                            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Logged each time initContent runs.
        AnalyticsLogger.logEvent("splash_onboarding_screen")
    }
}
