/*
 * Runs one of the audio player screen's actions against an AudioQuranPlayerFragment, chosen by the
 * numeric id it was built with. As a no-argument function object it can be handed to dialogs and
 * listeners as a deferred action. invoke changes fragment fields, preferences and the player
 * service directly and returns Unit, except ids 8 and 9, which return a ViewModelFactory. Ids
 * without a branch fall through to enabling repeat mode, the counterpart of id 0.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.binding.AudioPlayerBinding
import app.viewmodel.ViewModelFactory
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.startupLaunchIO
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import playback.AyaPlaybackState

class AudioPlayerAction(
    private val fragment: AudioQuranPlayerFragment,
    private val actionId: Int
) : () -> Any? {

    override operator fun invoke(): Any {
        when (actionId) {
            // Repeat is turned off in memory and in preferences (mode 0) before the button
            // refreshes, so the stored mode and the UI agree.
            0 -> { val audio = fragment; audio.repeatEnabled = false; audio.viewModel.preferences.setRepeatMode(0); audio.updateRepeatUi(false) }
            1 -> { fragment.resetPlayback() }
            2 -> {
                val audio = fragment
                // Ids 2 and 3 step the same currentSurahIndex whether the screen lists suras or
                // juz, and isSurahMode picks the list and range. Example: at index 113 in sura
                // mode, nextIndex is 114, which is outside 0..113, so nothing happens.
                val nextIndex = audio.currentSurahIndex + 1
                if (audio.isSurahMode) {
                    if (nextIndex in 0..113) {
                        // Pausing comes before any field changes. Every field below is assigned
                        // before updateTitles, selectIndex and loadAudio run, so any of those
                        // calls that read the fields see the new item.
                        audio.playerService?.pausePlayback()
                        audio.currentSurahIndex++
                        val s = audio.surahs?.get(audio.currentSurahIndex)
                        audio.startIndex = s?.startIndex ?: 0
                        audio.endIndex = s?.endIndex ?: 0
                        // With a null list or entry, the indices fall back to 0, and toString on a
                        // null name yields the text "null".
                        audio.surahNameArabic = s?.nameArabic.toString()
                        audio.surahNameEnglish = s?.nameEnglish.toString()
                        audio.lastSurahIndex = audio.currentSurahIndex
                        audio.verseCount = s?.versesCount ?: 0
                        audio.startPage = s?.startPage ?: 0
                        audio.updateTitles()
                        audio.playbackViewModel.selectIndex(audio.currentSurahIndex, true)
                        audio.loadAudio()
                    }
                } else {
                    if (nextIndex in 0..29) {
                        audio.playerService?.pausePlayback()
                        audio.currentSurahIndex++
                        val j = audio.juzList?.get(audio.currentSurahIndex)
                        audio.juzNameArabic = j?.paraNameArabic.toString()
                        audio.startIndex = j?.paraStartIndex ?: 0
                        audio.endIndex = j?.paraEndIndex ?: 0
                        audio.juzNameEnglish = j?.paraNameEnglish.toString()
                        // lastJuzIndex is stored one-based while lastSurahIndex stays zero-based.
                        // Moving to juz index 4 stores 5, and id 4 subtracts 1 to get 4 back.
                        audio.lastJuzIndex = audio.currentSurahIndex + 1
                        audio.verseCount = j?.paraVersesCount ?: 0
                        audio.startPage = j?.paraStartPage ?: 0
                        audio.updateTitles()
                        audio.playbackViewModel.selectIndex(audio.currentSurahIndex, false)
                        audio.loadAudio()
                    }
                }
            }
            3 -> {
                val audio = fragment
                val previousIndex = audio.currentSurahIndex - 1
                if (audio.isSurahMode) {
                    // This mirrors id 2 in the other direction. From index 0, previousIndex is -1
                    // and the step is skipped.
                    if (previousIndex in 0..113) {
                        audio.playerService?.pausePlayback()
                        audio.currentSurahIndex--
                        val s = audio.surahs?.get(audio.currentSurahIndex)
                        audio.startIndex = s?.startIndex ?: 0
                        audio.endIndex = s?.endIndex ?: 0
                        audio.surahNameArabic = s?.nameArabic.toString()
                        audio.surahNameEnglish = s?.nameEnglish.toString()
                        audio.lastSurahIndex = audio.currentSurahIndex
                        audio.verseCount = s?.versesCount ?: 0
                        audio.startPage = s?.startPage ?: 0
                        audio.updateTitles()
                        audio.playbackViewModel.selectIndex(audio.currentSurahIndex, true)
                        audio.loadAudio()
                    }
                } else {
                    if (previousIndex in 0..29) {
                        audio.playerService?.pausePlayback()
                        audio.currentSurahIndex--
                        val prevJuz = audio.juzList?.get(audio.currentSurahIndex)
                        audio.juzNameArabic = prevJuz?.paraNameArabic.toString()
                        audio.startIndex = prevJuz?.paraStartIndex ?: 0
                        audio.endIndex = prevJuz?.paraEndIndex ?: 0
                        audio.juzNameEnglish = prevJuz?.paraNameEnglish.toString()
                        audio.lastJuzIndex = audio.currentSurahIndex + 1
                        audio.verseCount = prevJuz?.paraVersesCount ?: 0
                        audio.startPage = prevJuz?.paraStartPage ?: 0
                        audio.updateTitles()
                        audio.playbackViewModel.selectIndex(audio.currentSurahIndex, false)
                        audio.loadAudio()
                    }
                }
            }
            4 -> {
                val audio = fragment
                // The zero-based index of the current item is rebuilt from the last-selected
                // fields, undoing the one-based juz value.
                val index = if (audio.isSurahMode) {
                    audio.lastSurahIndex
                } else {
                    audio.lastJuzIndex - 1
                }

                // Each call toggles the favourite: a stored one is removed, and otherwise the sura
                // or juz is stored as an audio favourite (type 2). updatePlayerUi shows the new
                // icon in both cases.
                if (audio.isPlayerVisible) {
                    // isPlayerVisible holds the toggle state. When it is true, it is cleared and
                    // resetPlayback gets the index and mode; otherwise it is set and a full
                    // AyaPlaybackState is built.
                    audio.isPlayerVisible = false
                    audio.playbackViewModel.resetPlayback(index, audio.isSurahMode)

                } else {
                    audio.isPlayerVisible = true
                    // The favourite row
                    val state = AyaPlaybackState().apply {
                        // The English name and isSurah follow the mode, while the Arabic name is
                        // always taken from surahNameArabic.
                        this.index = index
                        setNameArabic(audio.surahNameArabic)
                        versesCount = audio.verseCount
                        startPage = audio.startPage
                        type = 2
                        startIndex = audio.startIndex
                        endIndex = audio.endIndex
                        if (audio.isSurahMode) {
                            setNameEnglish(audio.surahNameEnglish)
                            isSurah = true
                        } else {
                            setNameEnglish(audio.juzNameEnglish)
                            isSurah = false
                        }
                    }

                    // Stored through the favourites view model
                    audio.playbackViewModel.startPlayback(state)
                }

                // This runs after either branch, so the UI reflects the flag just flipped.
                audio.updatePlayerUi()
            }
            5 -> {
                // The stored preference decides the current state. Each call flips the preference
                // and the service flag together and swaps the image; with a null playerService,
                // only the preference and the image change.
                if (fragment.viewModel.preferences.isLooping()) {
                    Glide.with(fragment)
                        .load(R.drawable.ic_unloop)
                        .into((fragment.binding as AudioPlayerBinding).playPauseImage)
                    fragment.viewModel.preferences.setLooping(false)
                    fragment.playerService?.isLooping = false
                } else {
                    Glide.with(fragment)
                        .load(R.drawable.ic_loop)
                        .into((fragment.binding as AudioPlayerBinding).playPauseImage)
                    fragment.viewModel.preferences.setLooping(true)
                    fragment.playerService?.isLooping = true
                }
            }
            6 -> {
                // Ids 6 and 12 both open this app's details page in system settings, and only
                // while the fragment is started, because startActivity needs an attached fragment.
                if (fragment.isFragmentStarted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        val uri = Uri.fromParts("package", fragment.context?.packageName, null)
                        data = uri
                    }
                    fragment.startActivity(intent)
                }
            }
            7 -> {
                val audio = fragment
                if (audio.isFragmentStarted) {
                    // The permission is only requested while the fragment is started; the outcome
                    // goes to whatever callback the launcher was registered with.
                    audio.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            // Ids 8 and 9 build factories over the preferences repository and the application's
            // favourites repository. The cast expects a MainApplication, and a detached fragment's
            // null activity makes it fail.
            8 -> return ViewModelFactory(fragment.preferencesRepositoryLazy.value)
            9 -> return ViewModelFactory((fragment.activity?.application as MainApplication).favRepository)
            10 -> {
                // Ids 10 and 11 pass direction 1 or -1 to animateFrame on the actions frame.
                // cardBinding must be set, or the !! throws.
                fragment.animateFrame(1, fragment.cardBinding!!.actions as FrameLayout)
            }
            11 -> {
                fragment.animateFrame(-1, fragment.cardBinding!!.actions as FrameLayout)
            }
            12 -> {
                if (fragment.isFragmentStarted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        val uri = Uri.fromParts("package", fragment.context?.packageName, null)
                        data = uri
                    }
                    fragment.startActivity(intent)
                }
            }
            13 -> {
                val audio = fragment
                val textView = audio.cardBinding?.progress
                val context = audio.context
                if (textView != null && context != null) {
                    // The themed wrapper styles the popup. Both items get id 0, so
                    // AudioMenuCallback tells them apart by title, and nothing is shown when the
                    // label or the context is missing.
                    val wrapper = ContextThemeWrapper(context, R.style.AudioMenuOverlay)
                    val popupMenu = PopupMenu(wrapper, textView)
                    val menuBuilder = popupMenu.menu as MenuBuilder
                    menuBuilder.add(0, 0, 0, "English")
                    menuBuilder.add(0, 0, 0, "Urdu")
                    popupMenu.setOnMenuItemClickListener(AudioMenuCallback(audio))
                    // Throws "MenuPopupHelper cannot be used without an anchor" when the popup has no anchor
                    popupMenu.show()
                }
            }
            14 -> {
                fragment.dialog?.dismiss()
            }
            15 -> {
                // Id 15 either closes an open dialog or, when none is showing, calls
                // startupLaunchIO with the audio Quran destination id.
                if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                    fragment.dialog!!.dismiss()
                } else {
                    startupLaunchIO(R.id.audioQuranFragment, fragment)
                }
            }
            16 -> {
                // Id 16 dismisses a showing dialog and then shows the same dialog again, so it
                // ends up showing whenever the dialog field is set.
                if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog?.show()


            }
            17 -> {
                // The flipped flag is stored under its DataStore key before applyDarkMode, so the
                // saved mode and the shown mode match.
                fragment.isDarkMode = !fragment.isDarkMode

// Save preference
                writeBooleanPreference(
                    fragment.viewModel.preferences.dataStore,
                    "quran_audio_dark_mode_enabled",
                    fragment.isDarkMode
                )

// Apply UI changes
                fragment.applyDarkMode(fragment.isDarkMode)
            }
            else -> { val audio = fragment; audio.repeatEnabled = true; audio.viewModel.preferences.setRepeatMode(1); audio.updateRepeatUi(false) }
        }
        // Every branch except 8 and 9 ends here.
        return Unit
    }
}
