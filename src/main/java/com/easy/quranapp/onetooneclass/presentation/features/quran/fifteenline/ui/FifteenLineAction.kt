/*
 * Runs one of many UI actions for the fifteen-line reading screen, chosen by an integer selector
 * and applied to a fragment that holds all the state. The class is itself a zero-argument
 * function, so each instance can be handed around as a callback and run later with invoke. Most
 * branches read or change fragment fields (current item index, sura or para mode, night mode, font
 * size, auto-scroll state) and then call fragment methods to redraw or restart audio. Selectors 13
 * to 15 return new objects (an adapter or a view-model factory); the other branches return Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import app.quran.ui.NestedSectionAdapter
import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import colors.ColorResolver
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import app.utils.SupportUtils
import viewmodel.ViewModelFactory
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import org.koin.core.context.GlobalContext

/**
 * Zero-argument actions of [FifteenLineDisplayFragment], chosen by [selector].
 */
class FifteenLineAction(
    val selector: Int,
    val fragment: FifteenLineDisplayFragment,
) : () -> Any? {

    /**
     * Each branch works only on the captured fragment, so the fragment must still have its
     * bindings when this runs. Selectors that touch views through binding or requireContext can
     * throw if the view or context is gone. The return value is Unit except in branches 13, 14 and
     * 15.
     */
    override fun invoke(): Any? {
        when (selector) {
            // Selectors 0 and 2 do the same thing: both just close the bottom sheet.
            0 -> {
                fragment.dismissBottomSheet()
            }
            // Steps back one item. In sura mode the valid range is 0 until 114, and in para mode
            // it is 0 until 30. From index 0, newIndex is -1, so the branch returns Unit and
            // changes nothing.
            1 -> {
                val newIndex = fragment.currentItemIndex - 1
                if (fragment.isSuraMode) {
                    if (newIndex >= 0 && newIndex < 114) {
                        // Playback is paused before the index moves, so the audio of the old item
                        // does not keep running under the new header.
                        fragment.audioService?.pausePlayback()
                        fragment.currentItemIndex--
                        fragment.binding.header.suraNameView.text =
                            fragment.suraNamesList[fragment.currentItemIndex].name
                    } else return Unit
                } else {
                    if (newIndex >= 0 && newIndex < 30) {
                        fragment.audioService?.pausePlayback()
                        fragment.currentItemIndex--
                        fragment.binding.header.suraNameView.text =
                            fragment.downloadList?.get(fragment.currentItemIndex)?.paraNameEnglish.toString()
                    } else return Unit
                }
                // Clears the saved last-seen place and audio index before restoreAudioPlayback
                // runs, so values from the previous item are not used for the new one.
                fragment.lastSeenPosition = 0
                fragment.lastAudioIndex = -1
                fragment.hasLastSeen = false
                fragment.restoreAudioPlayback()
            }
            2 -> {
                fragment.dismissBottomSheet()
            }
            // Resets the index from the fragment's starting values. Sura mode uses suraIndex as it
            // is, while para mode turns the 1-based suraNumber into a 0-based index: suraNumber 5
            // gives index 4.
            3 -> {
                fragment.currentItemIndex = if (fragment.isSuraMode) fragment.suraIndex else fragment.suraNumber - 1
                fragment.restoreAudioPlayback()
            }
            // If the dialog is already showing, it is dismissed and then shown again. Otherwise it
            // is simply shown. When audioDialog is null, nothing happens.
            4 -> {
                if (fragment.audioDialog?.isShowing == true) {
                    fragment.audioDialog?.dismiss()
                }
                fragment.audioDialog?.show()
            }
            5 -> {
                // The toggle only runs when the list is not laying out, is not scrolling, and no
                // programmatic or auto scroll is active. A tap at any other moment is ignored, so
                // the list is never rebuilt in the middle of a layout or scroll.
                if (!fragment.binding.paraList.isComputingLayout &&
                    fragment.binding.paraList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    !fragment.isProgrammaticScroll && !fragment.isAutoScrolling
                ) {

                    // Toggle state
                    fragment.showTranslation = !fragment.showTranslation
                    // Saves the new translation flag in the app preferences, so it still applies
                    // the next time the screen opens.
                    putBoolean(
                        fragment.koinManager.preferenceStore.preferences,
                        "app_dark_mode_enabled",
                        fragment.showTranslation
                    )
                    // Copies the flag into the shared SupportUtils field. The refresh call on the
                    // next line reads this field as its argument, so the assignment must come
                    // first.
                    SupportUtils.isShowTranslation = fragment.showTranslation

                    fragment.refreshParagraphList(
                        SupportUtils.isShowTranslation,
                        false
                    )


                    // Sets the play icon back, because stopAutoScroll follows and auto-scroll can
                    // no longer be running after the list is rebuilt.
                    fragment.binding2?.let {
                        it.iconView?.setImageResource(R.drawable.ic_play)
                    }


                    fragment.stopAutoScroll()
                }
            }
            // Switches to night mode only if it is off and the list is idle, under the same guard
            // as the translation toggle. The stored value is 1 for night and 0 for day.
            6 -> {
                if (!fragment.binding.paraList.isComputingLayout &&
                    fragment.binding.paraList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    !fragment.isProgrammaticScroll && !fragment.isAutoScrolling &&
                    !fragment.isNightMode
                ) {
                    fragment.isNightMode = true
                    fragment.koinManager.preferenceStore.setNightModeValue(1)
                    fragment.refreshParagraphListFlag(
                        fragment.isNightMode
                    )

                    fragment.binding2?.let {
                        it.iconView?.setImageResource(R.drawable.ic_play)
                    }
                    fragment.stopAutoScroll()
                }
            }
            // Mirror of branch 6 for day mode. It runs only while night mode is on, and writes 0
            // to the preference store.
            7 -> {
                if (!fragment.binding.paraList.isComputingLayout &&
                    fragment.binding.paraList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    !fragment.isProgrammaticScroll && !fragment.isAutoScrolling &&
                    fragment.isNightMode
                ) {
                    fragment.isNightMode = false
                    fragment.koinManager.preferenceStore.setNightModeValue(0)
                    fragment.refreshParagraphListFlag(
                        fragment.isNightMode
                    )

                    fragment.binding2?.let {
                        it.iconView?.setImageResource(R.drawable.ic_play)
                    }

                    fragment.stopAutoScroll()
                }
            }
            // Toggles auto-scroll. If it is running, the icon turns back to play and scrolling
            // stops. If not, the icon turns to pause and the button for the current speed value is
            // highlighted.
            8 -> {
                if (fragment.isAutoScrolling) {
                    fragment.binding2?.iconView?.setImageResource(R.drawable.ic_play)
                    fragment.stopAutoScroll()
                } else {
                    fragment.binding2?.iconView?.setImageResource(R.drawable.ic_pause)
                    // The highlight and the start of scrolling only happen while the fragment is
                    // started. Otherwise just the icon changes.
                    if (fragment.isFragmentStarted) {
                        // applyThemeColors runs before a single size button is recolored, so the
                        // white text and button tint of the chosen size are the last colors set.
                        fragment.applyThemeColors()
                        // startAutoScroll is called only inside the branches for 5, 10, 15 and 20.
                        // For any other defaultFontSize, the icon shows pause but no scroll is
                        // started here.
                        when (fragment.defaultFontSize) {
                            5 -> {
                                fragment.binding2?.size5?.setTextColor(fragment.requireContext().getColor(R.color.white))
                                // The tint comes from ColorResolver using the fragment's context.
                                // If the context is null, the chain stops and the tint is left
                                // unchanged.
                                fragment.context?.let { context ->
                                    ColorResolver.resolveColor(
                                        context,
                                        R.color.customButtonBackground
                                    )
                                }?.let { color ->
                                    fragment.binding2?.size5?.setBackgroundTintList(
                                        ColorStateList.valueOf(color)
                                    )
                                }
                                fragment.startAutoScroll()
                            }

                            10 -> {
                                fragment.binding2?.size10?.setTextColor(fragment.requireContext().getColor(R.color.white))
                                fragment.context?.let { context ->
                                    ColorResolver.resolveColor(
                                        context,
                                        R.color.customButtonBackground
                                    )
                                }?.let { color ->
                                    fragment.binding2?.size10?.setBackgroundTintList(
                                        ColorStateList.valueOf(color)
                                    )
                                }
                                fragment.startAutoScroll()
                            }

                            15 -> {
                                fragment.binding2?.size15?.setTextColor(fragment.requireContext().getColor(R.color.white))
                                fragment.context?.let { context ->
                                    ColorResolver.resolveColor(
                                        context,
                                        R.color.customButtonBackground
                                    )
                                }?.let { color ->
                                    fragment.binding2?.size15?.setBackgroundTintList(
                                        ColorStateList.valueOf(color)
                                    )
                                }
                                fragment.startAutoScroll()
                            }

                            20 -> {
                                fragment.binding2?.size20?.setTextColor(fragment.requireContext().getColor(R.color.white))
                                fragment.context?.let { context ->
                                    ColorResolver.resolveColor(
                                        context,
                                        R.color.customButtonBackground
                                    )
                                }?.let { color ->
                                    fragment.binding2?.size20?.setBackgroundTintList(
                                        ColorStateList.valueOf(color)
                                    )
                                }
                                fragment.startAutoScroll()
                            }
                        }
                    }
                }
            }
            // Refreshes the header name for the current index without moving it, then restarts
            // audio. The bounds checks skip the header update when the index is outside the sura
            // list or the download list, but restoreAudioPlayback still runs.
            9 -> {
                if (fragment.isSuraMode) {
                    if (fragment.currentItemIndex >= 0 &&
                        fragment.currentItemIndex < fragment.suraNamesList.size
                    ) {
                        fragment.binding.header.suraNameView.text =
                            fragment.suraNamesList[fragment.currentItemIndex].name
                    }
                } else {
                    // When downloadList is null, the header keeps its old text.
                    fragment.downloadList?.let {
                        if (fragment.currentItemIndex in it.indices) {
                            fragment.binding.header.suraNameView.text =
                                fragment.downloadList?.get(fragment.currentItemIndex)?.paraNameEnglish.toString()
                        }
                    }
                }
                fragment.restoreAudioPlayback()
            }
            // Steps forward one item with the same bounds as branch 1. In para mode, from index 29
            // newIndex is 30, which fails the check, so the branch returns without pausing or
            // moving.
            10 -> {
                val newIndex = fragment.currentItemIndex + 1
                if (fragment.isSuraMode) {
                    if (newIndex >= 0 && newIndex < 114) {
                        fragment.audioService?.pausePlayback()
                        fragment.currentItemIndex++
                        fragment.binding.header.suraNameView.text =
                            fragment.suraNamesList[fragment.currentItemIndex].name
                    } else return Unit
                } else {
                    if (newIndex >= 0 && newIndex < 30) {
                        fragment.audioService?.pausePlayback()
                        fragment.currentItemIndex++
                        fragment.binding.header.suraNameView.text =
                            fragment.downloadList?.get(fragment.currentItemIndex)?.paraNameEnglish.toString()
                    } else return Unit
                }
                // Clears the saved position of the previous item before restoring playback, as in
                // branch 1.
                fragment.lastSeenPosition = 0
                fragment.lastAudioIndex = -1
                fragment.hasLastSeen = false
                fragment.restoreAudioPlayback()
            }
            // Opens the system details screen for this app, built from the fragment's package
            // name. Branch 23 and the else branch do the same thing, so any selector not listed
            // above also opens this screen.
            11 -> {
                if (fragment.isFragmentStarted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", fragment.context?.packageName, null)
                    }
                    fragment.startActivity(intent)
                }
            }
            // Requests the notification permission through the fragment's registered launcher, and
            // only while the fragment is started. The result goes to the launcher's callback.
            12 -> {
                if (fragment.isFragmentStarted) {
                    fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            // Builds an adapter only when both typefaces are loaded, sharing the fragment's view
            // pool. If either typeface is null, this selector returns null.
            13 -> return fragment.primaryTypeface?.let { primary ->
                fragment.secondaryTypeface?.let { secondary ->
                    NestedSectionAdapter(
                        fragment.sharedViewPool,
                        primary,
                        secondary
                    )
                }
            }
            // Returns a factory whose initializer gets DownAudioViewModel from the global Koin
            // container, so the lookup happens when the view model is first created, not when the
            // factory is built.
            14 -> return viewModelFactory { initializer { GlobalContext.get().get<DownAudioViewModel>() } }
            // Returns a factory built from the fragment's preferences repository.
            15 -> return ViewModelFactory(fragment.preferencesRepository)
            // Increases the font size by one step in the font frame. The non-null assertion on
            // binding2 throws if that binding is not set. Branch 17 makes the same call with -1.
            16 -> {
                fragment.changeFontSize(
                    1,
                    fragment.binding2!!.fontFrame
                )
            }
            17 -> {
                fragment.changeFontSize(
                    -1,
                    fragment.binding2!!.fontFrame
                )
            }
            // Closes the audio dialog. When the dialog is null, nothing happens.
            18 -> {
                fragment.audioDialog?.dismiss()
            }
            // Selects speed value 5. The button is recolored and the value is stored only when it
            // differs from the current one, so tapping the active button again does nothing.
            // Branches 20 to 22 do the same for 10, 15 and 20.
            19 -> {
                if (fragment.defaultFontSize != 5) {
                    fragment.applyThemeColors()
                    fragment.binding2?.size5?.setTextColor(fragment.requireContext().getColor(R.color.white))
                    fragment.context?.let {
                        ColorResolver.resolveColor(it, R.color.customButtonBackground)
                    }?.let {
                        fragment.binding2?.size5?.setBackgroundTintList(
                            ColorStateList.valueOf(it)
                        )
                    }
                    // The value is assigned after the recoloring, so branch 8 later reads this
                    // value to decide which button to highlight and whether to start scrolling.
                    fragment.defaultFontSize = 5
                }
            }
            20 -> {
                if (fragment.defaultFontSize != 10) {
                    fragment.applyThemeColors()
                    fragment.binding2?.size10?.setTextColor(fragment.requireContext().getColor(R.color.white))
                    fragment.context?.let {
                        ColorResolver.resolveColor(it, R.color.customButtonBackground)
                    }?.let {
                        fragment.binding2?.size10?.setBackgroundTintList(
                            ColorStateList.valueOf(it)
                        )
                    }
                    fragment.defaultFontSize = 10
                }
            }
            21 -> {
                if (fragment.defaultFontSize != 15) {
                    fragment.applyThemeColors()
                    fragment.binding2?.size15?.setTextColor(fragment.requireContext().getColor(R.color.white))
                    fragment.context?.let {
                        ColorResolver.resolveColor(it, R.color.customButtonBackground)
                    }?.let {
                        fragment.binding2?.size15?.setBackgroundTintList(
                            ColorStateList.valueOf(it)
                        )
                    }
                    fragment.defaultFontSize = 15
                }
            }
            22 -> {
                if (fragment.defaultFontSize != 20) {
                    fragment.applyThemeColors()
                    fragment.binding2?.size20?.setTextColor(fragment.requireContext().getColor(R.color.white))
                    fragment.context?.let {
                        ColorResolver.resolveColor(it, R.color.customButtonBackground)
                    }?.let {
                        fragment.binding2?.size20?.setBackgroundTintList(
                            ColorStateList.valueOf(it)
                        )
                    }
                    fragment.defaultFontSize = 20
                }
            }
            23 -> {
                if (fragment.isFragmentStarted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", fragment.context?.packageName, null)
                    }
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // Fallback for any selector not listed above. It opens the app details settings
                // like branches 11 and 23.
                if (fragment.isFragmentStarted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", fragment.context?.packageName, null)
                    }
                    fragment.startActivity(intent)
                }
            }
        }
        // Reached by every branch that does not return early. Branches 1 and 10 also return Unit
        // when the new index is out of range.
        return Unit
    }
}
