/*
 * Shows the page images in a swipeable pager that opens at a page passed in by navigation, and
 * saves each shown page to preferences as the current one. initContent stores the navigation page
 * first, and setupPager then reads it back to pick the start item, so that order must hold. The
 * stored scroll flag sets both the order of the page files and how a page number maps to a pager
 * position; onPageShown applies the same mapping in reverse. A page change callback is registered
 * in setupPager, drives onPageShown and is removed in onDestroyView.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import app.ixrerel.adapter.PhotoPagerAdapter
import analytics.AnalyticsLogger
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.fragment.ViewBindingFragment
import app.ui.callbacks.PageChangeDispatcher
import com.easy.quranapp.onetooneclass.R
import app.binding.FragmentIxrerelDisplayBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums.QuranLastSeenFeature
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import listeners.DebouncedClickListener
import app.quran.QuranPages

class IxrerelDisplayFragment :
    ViewBindingFragment<FragmentIxrerelDisplayBinding>(FragmentIxrerelDisplayBinding::inflate) {

    /**
     * Filled in by initContent. It stays null when there is no context or no vibrator service, and
     * then page turns never vibrate.
     */
    var vibrator: Vibrator? = null

    private val navArgs: IxrerelDisplayFragmentArgs by navArgs()

    private val pageList: QuranPages by lazy(AudioDependencyFactory(15))
    val koinManager: DIComponent by lazy(AudioDependencyFactory(16))
    var initialScroll = true

    private val pageChangeCallback = PageChangeDispatcher(this, 2)

    override fun onResume() {
        super.onResume()

        // Marks this screen as the last seen feature every time the fragment resumes.
        koinManager.run {
            translationRepository.setLastSeenFeature(QuranLastSeenFeature.SIXTEEN_LINE_PARA)
        }
    }

    override fun onDestroyView() {
        // Removed here because the callback was built with this fragment and would otherwise keep
        // getting events from the old view's pager.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun initContent() {
        binding.title.text = context.getStringOrEmpty(R.string.sixteen_line_quran)

        koinManager.run {
            // Written before setupPager reads this key back, so the pager opens at the navigation
            // page rather than at an older saved one.
            translationRepository.preferences.edit()
                .putInt("sixteen_line_current_page", navArgs.pageNumber)
                .apply()
        }
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context?.getSystemService(VibratorManager::class.java)
            vibratorManager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        binding.btnBack.setOnClickListener(
            DebouncedClickListener(500L) {
                findNavController().navigateUp()
            }
        )

        // The settings sheet: page vibration, scrolling and the go-to-page keypad.
        binding.btnSettings.setOnClickListener(
            DebouncedClickListener(500L, IxrerelMenuAction(this, 3))
        )
        setupPager(koinManager.translationRepository.preferences.getBoolean("sixteen_line_scroll", true))

        AnalyticsLogger.logEvent("quran_sixteen_line_display_screen")
    }

    /**
     * Saves the shown page as the current one and, when turned on, vibrates briefly on a page turn.
     */
    fun onPageShown(position: Int) {
        val prefs = koinManager.translationRepository.preferences
        // This is the inverse of the mapping in setupPager. With scroll on, position 0 is page 549
        // and position 547 is page 2; with scroll off, position 0 is page 2.
        val page = if (prefs.getBoolean("sixteen_line_scroll", true)) 549 - position else position + 2
        prefs.edit().putInt("sixteen_line_current_page", page).apply()
        // The first call is the pager opening at the saved page, not a turn.
        if (pageShown && prefs.getBoolean("sixteen_line_vibration", false)) {
            vibrator?.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        pageShown = true
    }

    /**
     * Stays false until the first onPageShown call, so only later calls can vibrate.
     */
    private var pageShown = false

    /**
     * The scroll argument picks the file order and the orientation: true gives descending files
     * laid out horizontally, and false gives ascending files laid out vertically.
     */
    fun setupPager(scroll: Boolean) {
        try {
            val pageFiles =
                if (scroll) pageList.pageFilesDescending else pageList.pageFilesAscending
            val photoPagerAdapter =
                PhotoPagerAdapter(requireContext(), pageFiles) {
                    // A tap on a page shows or hides the player bar.
                    binding.player.isVisible = !binding.player.isVisible
                }
            with(binding.pager) {
                adapter = photoPagerAdapter
                val savedPage =
                    koinManager.translationRepository.preferences.getInt("sixteen_line_current_page", 2)
                // Pages are numbered from 2; the scrolling list holds them in reverse order
                val target = if (koinManager.translationRepository.preferences.getBoolean(
                        "sixteen_line_scroll",
                        true
                    )
                ) 549 - savedPage else savedPage - 2
                // For example, saved page 10 gives item 539 with scroll on and item 8 with scroll
                // off. The jump happens without animation.
                setCurrentItem(target, false)
                orientation =
                    if (scroll) ViewPager2.ORIENTATION_HORIZONTAL else ViewPager2.ORIENTATION_VERTICAL
                // Unregistering first leaves a single registration when setupPager is called
                // again.
                unregisterOnPageChangeCallback(pageChangeCallback)
                registerOnPageChangeCallback(pageChangeCallback)
            }
        } catch (exception: Exception) {
            // A failure here is only printed, and the pager keeps whatever adapter and item it had
            // reached.
            exception.printStackTrace()
        }
    }
}
