/*
 * Turns one fragment and an action code into a no-argument callback: invoke switches on the code
 * fixed at construction, so each instance performs one job on LineByLineDisplayFragment. Codes 0
 * to 16 drive dialogs, font size, the language popup, dark modes, sura or juz navigation, playback
 * reset and permission screens, then return Unit. Code 17 and every other code instead return a
 * ViewModelFactory built from a repository. Most branches read and write the fragment's public
 * fields and call its methods, so each result depends on the fragment's state at the moment of the
 * call.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt
import viewmodel.ViewModelFactory

class LineByLineActionFunction(val fragment: LineByLineDisplayFragment, val action: Int) : () -> Any? {
    /**
     * The return type is Any so the same invoke can hand back either Unit or a ViewModelFactory.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> {
                fragment.audioSheetDialog?.dismiss()
                return Unit
            }

            1 -> {
                // Passes +1 to grow the font, with the header actions view cast to FrameLayout;
                // case 2 passes -1 to shrink it. Both use !!, so headerBinding must be set before
                // these codes run.
                fragment.changeFontSize(1, fragment.headerBinding!!.actions as FrameLayout)
                return Unit
            }

            2 -> {
                fragment.changeFontSize(-1, fragment.headerBinding!!.actions as FrameLayout)
                return Unit
            }

            3 -> {
                // The popup is anchored to the header progress view and is built only when that
                // view and a context both exist; otherwise the tap does nothing.
                val headerProgress = fragment.headerBinding?.progress as TextView?
                val context = fragment.context
                if (headerProgress != null && context != null) {
                    val themedContext = ContextThemeWrapper(context, 2131951950)
                    val popupMenu = PopupMenu(themedContext, headerProgress)
                    popupMenu.menu.add(0, 0, 0, "English")
                    popupMenu.menu.add(0, 0, 0, "Urdu")
                    popupMenu.setOnMenuItemClickListener(LanguageMenuItemClickListener(fragment))
                    popupMenu.show()
                }
                return Unit
            }

            4 -> {
                fragment.fontSizeDialog?.dismiss()
                return Unit
            }

            5 -> {
                // One press closes whichever dialog is open instead of navigating: an open
                // font-size dialog is dismissed first, else an open audio sheet; navigation to the
                // repeat destination happens only when neither is showing.
                val fontSizeDialog = fragment.fontSizeDialog
                if (fontSizeDialog != null && fontSizeDialog.isShowing) {
                    fragment.fontSizeDialog?.dismiss()
                    return Unit
                }
                val audioSheetDialog = fragment.audioSheetDialog
                if (audioSheetDialog == null || !audioSheetDialog.isShowing) {
                    launchWhenCreatedAt(R.id.action_lineByLine_fr_to_repeat, fragment)
                    return Unit
                }
                fragment.audioSheetDialog?.dismiss()
                return Unit
            }

            6 -> {
                val fontSizeDialog = fragment.fontSizeDialog
                if (fontSizeDialog != null && fontSizeDialog.isShowing) {
                    fragment.fontSizeDialog?.dismiss()
                }
                fragment.fontSizeDialog?.show()
                return Unit
            }

            7 -> {
                // Theme toggles in cases 7 to 9 act only when the list is not computing layout,
                // its scroll state is 0 (idle) and no update is in progress, so colours never
                // change while rows are laid out, scrolled or refilled; otherwise the tap is
                // ignored and nothing is saved.
                if (!fragment.binding.list.isComputingLayout) {
                    if (fragment.binding.list.scrollState == 0 && !fragment.isUpdating) {
                        // The flag is flipped, stored under linebyline_dark_mode_enabled with
                        // apply, which writes asynchronously, and then applied to the views.
                        fragment.lineByLineDarkModeEnabled = !fragment.lineByLineDarkModeEnabled
                        val preferenceStore = fragment.viewModel.preferenceStore
                        val enabled = fragment.lineByLineDarkModeEnabled
                        preferenceStore.preferences.edit().putBoolean("linebyline_dark_mode_enabled", enabled).apply()
                        fragment.applyLineByLineDarkMode(fragment.lineByLineDarkModeEnabled, false)
                    }
                }
                return Unit
            }

            8 -> {
                if (!fragment.binding.list.isComputingLayout) {
                    // Switches only when dark mode is currently off, storing state 1; case 9
                    // mirrors this with state 0 and only when dark mode is on, so repeated taps
                    // never rewrite the same state.
                    if (fragment.binding.list.scrollState == 0 && !fragment.isUpdating && !fragment.darkMode) {
                        fragment.darkMode = true
                        fragment.viewModel.preferenceStore.setDarkModeState(1)
                        fragment.updateDarkModeState(fragment.darkMode)
                    }
                }
                return Unit
            }

            9 -> {
                if (!fragment.binding.list.isComputingLayout) {
                    if (fragment.binding.list.scrollState == 0 && !fragment.isUpdating && fragment.darkMode) {
                        fragment.darkMode = false
                        fragment.viewModel.preferenceStore.setDarkModeState(0)
                        fragment.updateDarkModeState(fragment.darkMode)
                    }
                }
                return Unit
            }

            10 -> {
                // updateSuraOrParaIndex runs first so that both the logged values and
                // playSelectedSuraOrPara use its result.
                fragment.updateSuraOrParaIndex()
                Log.d(
                    "bookMe",
                    "onQuranBookMOpenItemClick: SurNumber = " + fragment.suraNumber + " = FromSurah = " + fragment.fromSura +
                        " = SurJuzNumber = " + fragment.currentSuraParaIndex
                )
                fragment.playSelectedSuraOrPara()
                return Unit
            }

            11 -> {
                // A negative index is recomputed before stepping; if it were still -1, nextIndex
                // would be 0 and the first entry would open.
                if (fragment.currentSuraParaIndex < 0) {
                    fragment.updateSuraOrParaIndex()
                }
                val nextIndex = fragment.currentSuraParaIndex + 1
                var startPage = 0
                // Bounds depend on mode: 114 entries for suras, 30 for juz. Example: in sura mode
                // at index 112, nextIndex 113 passes and the fragment moves to 113; at 113,
                // nextIndex 114 fails and the method returns with nothing changed, playback
                // included.
                if (fragment.fromSura) {
                    if (nextIndex < 0 || nextIndex >= 114) {
                        return Unit
                    }
                    // Playback is paused only once the move is known to be valid, and before any
                    // field changes.
                    fragment.audioService?.pausePlayback()
                    // The index is incremented in place and every read after it uses the new
                    // value: start and end indexes go into lastSeenPara and lastSeenSura, then
                    // titles, number and verse count follow; indexes and counts fall back to 0
                    // when the list or entry is null.
                    val index = ++fragment.currentSuraParaIndex
                    fragment.lastSeenPara = fragment.suraList?.get(index)?.suraStartIndex ?: 0
                    fragment.lastSeenSura = fragment.suraList?.get(fragment.currentSuraParaIndex)?.suraEndIndex ?: 0
                    fragment.suraTitleEnglish = fragment.suraList?.get(fragment.currentSuraParaIndex)?.suraNameEnglish.toString()
                    fragment.suraTitle = fragment.suraList?.get(fragment.currentSuraParaIndex)?.suraName.toString()
                    val suraNumber = fragment.currentSuraParaIndex
                    fragment.suraNumber = suraNumber
                    fragment.audioFileCount = fragment.suraList?.get(suraNumber)?.suraVersesCount ?: 0
                    val sura = fragment.suraList?.get(fragment.currentSuraParaIndex)
                    if (sura != null) {
                        startPage = sura.suraStartPage
                    }
                } else {
                    // Juz mode mirrors the sura branch, using juzList, the para fields and an
                    // upper bound of 30.
                    if (nextIndex < 0 || nextIndex >= 30) {
                        return Unit
                    }
                    fragment.audioService?.pausePlayback()
                    val index = ++fragment.currentSuraParaIndex
                    fragment.paraTitle = fragment.juzList?.get(index)?.paraNameArabic.toString()
                    fragment.lastSeenPara = fragment.juzList?.get(fragment.currentSuraParaIndex)?.paraStartIndex ?: 0
                    fragment.lastSeenSura = fragment.juzList?.get(fragment.currentSuraParaIndex)?.paraEndIndex ?: 0
                    fragment.paraTitleEnglish = fragment.juzList?.get(fragment.currentSuraParaIndex)?.paraNameEnglish.toString()
                    val paraNumber = fragment.currentSuraParaIndex
                    fragment.paraNumber = paraNumber
                    fragment.audioFileCount = fragment.juzList?.get(paraNumber)?.paraVersesCount ?: 0
                    val para = fragment.juzList?.get(fragment.currentSuraParaIndex)
                    if (para != null) {
                        startPage = para.paraStartPage
                    }
                }
                // The new sura or juz opens at its first ayah; startPage is its 15-line page.
                fragment.scrollAyahIndex = 0
                // updateTitle and loadAllAyahs run only after every field for the new entry is
                // set, with translations cleared in between, so both work from the new entry's
                // fields.
                fragment.updateTitle()
                fragment.translations = null
                fragment.loadAllAyahs()
                return Unit
            }

            12 -> {
                if (fragment.currentSuraParaIndex < 0) {
                    fragment.updateSuraOrParaIndex()
                }
                // Stepping back mirrors case 11 with a decrement. Example: at index 0,
                // previousIndex is -1 and the method returns without pausing or changing anything;
                // at index 1 it moves to 0.
                val previousIndex = fragment.currentSuraParaIndex - 1
                var startPage = 0
                if (fragment.fromSura) {
                    if (previousIndex < 0 || previousIndex >= 114) {
                        return Unit
                    }
                    fragment.audioService?.pausePlayback()
                    val index = --fragment.currentSuraParaIndex
                    fragment.lastSeenPara = fragment.suraList?.get(index)?.suraStartIndex ?: 0
                    fragment.lastSeenSura = fragment.suraList?.get(fragment.currentSuraParaIndex)?.suraEndIndex ?: 0
                    fragment.suraTitleEnglish = fragment.suraList?.get(fragment.currentSuraParaIndex)?.suraNameEnglish.toString()
                    fragment.suraTitle = fragment.suraList?.get(fragment.currentSuraParaIndex)?.suraName.toString()
                    val suraNumber = fragment.currentSuraParaIndex
                    fragment.suraNumber = suraNumber
                    fragment.audioFileCount = fragment.suraList?.get(suraNumber)?.suraVersesCount ?: 0
                    val sura = fragment.suraList?.get(fragment.currentSuraParaIndex)
                    if (sura != null) {
                        startPage = sura.suraStartPage
                    }
                } else {
                    if (previousIndex < 0 || previousIndex >= 30) {
                        return Unit
                    }
                    fragment.audioService?.pausePlayback()
                    val index = --fragment.currentSuraParaIndex
                    fragment.paraTitle = fragment.juzList?.get(index)?.paraNameArabic.toString()
                    fragment.lastSeenPara = fragment.juzList?.get(fragment.currentSuraParaIndex)?.paraStartIndex ?: 0
                    fragment.lastSeenSura = fragment.juzList?.get(fragment.currentSuraParaIndex)?.paraEndIndex ?: 0
                    fragment.paraTitleEnglish = fragment.juzList?.get(fragment.currentSuraParaIndex)?.paraNameEnglish.toString()
                    val paraNumber = fragment.currentSuraParaIndex
                    fragment.paraNumber = paraNumber
                    fragment.audioFileCount = fragment.juzList?.get(paraNumber)?.paraVersesCount ?: 0
                    val para = fragment.juzList?.get(fragment.currentSuraParaIndex)
                    if (para != null) {
                        startPage = para.paraStartPage
                    }
                }
                fragment.scrollAyahIndex = 0
                fragment.updateTitle()
                fragment.translations = null
                fragment.loadAllAyahs()
                return Unit
            }

            13 -> {
                // The retry icon is hidden on every call; playback is reset and the highlight
                // cleared only while audio is playing.
                fragment.binding.header.retryIcon.visibility = View.GONE
                if (fragment.playingAudio) {
                    fragment.audioService?.resetPlayback(false)
                    fragment.clearHighlight()
                }
                return Unit
            }

            14 -> {
                // Opens the system app-details screen for this package through a package: URI
                // built from the context's package name, and only while the fragment is started.
                if (fragment.isFragmentStarted) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val context = fragment.context
                    intent.data = Uri.fromParts("package", context?.packageName, null)
                    fragment.startActivity(intent)
                }
                return Unit
            }

            15 -> {
                if (fragment.isFragmentStarted) {
                    // Requests the notification permission through the fragment's
                    // permissionLauncher; the result goes to whatever callback that launcher was
                    // registered with.
                    fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
                return Unit
            }

            16 -> {
                // Same app-details screen as case 14, under the same started check.
                if (fragment.isFragmentStarted) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val context = fragment.context
                    intent.data = Uri.fromParts("package", context?.packageName, null)
                    fragment.startActivity(intent)
                }
                return Unit
            }

            17 -> {
                // The fragment must be attached to an activity whose application is a
                // MainApplication, or the cast throws; the factory is built from its tertiaryLazy
                // value.
                val application = fragment.activity?.application
                val repository = (application as MainApplication).tertiaryLazy.value
                return ViewModelFactory(repository)
            }

            else -> {
                // Any code not matched above, including negative codes and codes above 17, builds
                // the factory from deferredSettings.value instead.
                val preferencesRepository = fragment.deferredSettings.value
                return ViewModelFactory(preferencesRepository)
            }
        }
    }
}
