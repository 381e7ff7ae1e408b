/*
 * Turns an integer action code into an action on the Quran screen. Depending on the code, it
 * navigates to a reader or another destination through launchWhenCreated, starts or resumes the
 * audio download, shows a download confirmation dialog, or hands back handling to the host
 * activity. Codes 3 and 5 are linked: the dialog's download button is wired to a new handler with
 * code 3, so confirming runs the same download path. An unknown code returns a ViewModelFactory
 * built from the fragment's repository instead of Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran

import android.app.Activity
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.ui.dialog.CancelableDialogClickListener
import viewmodel.ViewModelFactory

class QuranActionHandler(val action: Int, val fragment: QuranFragment) : () -> Any {
    /**
     * Accepts the arguments in the opposite order; both constructors build the same handler.
     */
    constructor(fragment: QuranFragment, action: Int) : this(action, fragment)

    override fun invoke(): Any {
        when (action) {
            0 -> (fragment.activity as MainActivity).handleBackPress()
            1 -> {
                // Opens the fifteen-line reader at sura 1 with 7 verses. It uses startPage 0 and
                // fromSura true, leaves the para names empty with paraNumber -1, and sets the sura
                // range from 0 to 7.
                val action = QuranToFifteenLineArgs(
                    "", "", -1,
                    "\u0633\u064f\u0648\u0652\u0631\u064e\u06c3\u064f \u0627\u0644\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629",
                    "Al-Fatiha", 1, 7, 0, true, false, false, false, false, 0, 0, 0, 7
                )

                // Every code that navigates does so relative to R.id.quranFragment.
                fragment.launchWhenCreated(R.id.quranFragment, action)
            }

            2 -> {
                with(fragment) {
                    // Reads the last stored sixteen-line page and opens that display there. When
                    // no page has been saved, it defaults to 2.
                    val startPage = settingsManager.getTranslationRepository().preferences.getInt(
                        "sixteen_line_current_page",
                        2
                    )
                    launchWhenCreated(R.id.quranFragment, QuranToIxrerelDisplayAction(startPage))
                }

            }

            3 -> {
                with(fragment) {
                    // The loader is shown before either branch runs, and QuranAudioResponseHandler
                    // hides it later. binding must be non-null here, or the !! throws.
                    binding!!.progressLoader.visibility = View.VISIBLE
                    // With a recent session, the code goes straight to download progress.
                    // Otherwise it calls fetchAppCheckToken(true) first.
                    if (hasRecentDownload) {
                        showDownloadProgress()
                    } else {
                        downloadViewModel.fetchAppCheckToken(true)
                    }
                }
            }

            4 -> {
                val action = ActionOnlyNavDirections(2131296350)
                fragment.launchWhenCreated(R.id.quranFragment, action)
            }

            5 -> {
                with(fragment) {
                    // When the audio is already downloaded, no dialog is shown and the code
                    // navigates directly.
                    if (isAudioDownloaded()) {
                        val action = ActionOnlyNavDirections(2131296354)
                        launchWhenCreated(R.id.quranFragment, action)
                    } else {
                        // Without a network, only a no-internet toast appears and the dialog is
                        // never touched.
                        if (settingsManager.getSettingsRepository().isNetworkAvailable()) {
                            val dialogHolder = progressDialogHolder.value
                            val hostActivity: Activity? = activity
                            // The confirm callback is a handler with code 3, so pressing download
                            // shows the loader and starts or resumes the download.
                            val confirmCallback = QuranActionHandler(3, fragment)
                            val cancelCallback = StartupDependencyFactory(16)
                            // The dialog is only shown while the host activity is still alive
                            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                // A dialog that is already showing is dismissed first. It is shown
                                // again below after its buttons are bound.
                                if (dialogHolder.dialog?.isShowing == true) {
                                    dialogHolder.dialog?.dismiss()
                                }
                                // When downloadDialogBinding is null, the buttons keep whatever
                                // listeners they had, yet the dialog is still shown.
                                downloadDialogBinding?.let { dialogBinding ->
                                    dialogBinding.downloadButton.setOnClickListener(
                                        CancelableDialogClickListener(confirmCallback, dialogHolder, 0)
                                    )
                                    dialogBinding.cancelButton.setOnClickListener(
                                        CancelableDialogClickListener(cancelCallback, dialogHolder, 1)
                                    )
                                }
                                dialogHolder.dialog?.show()
                            }
                        } else {
                            showToast(context, getString(R.string.no_internet))
                        }
                    }
                }
            }

            6 -> {
                val action = ActionOnlyNavDirections(2131296351)
                fragment.launchWhenCreated(R.id.quranFragment, action)
            }

            7 -> {
                val action = ActionOnlyNavDirections(2131296348)
                fragment.launchWhenCreated(R.id.quranFragment, action)
            }
            else -> return ViewModelFactory(fragment.repository.value)
        }
        // Every handled code returns Unit. Only the else branch returns something else.
        return Unit
    }
}
