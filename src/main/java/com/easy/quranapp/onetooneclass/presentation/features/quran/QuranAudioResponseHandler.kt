/*
 * Handles results from the audio download flow for the Quran fragment. Action 0 handles the audio
 * URL response, action 1 the app check token, and any other code an API error. Each branch casts
 * the argument to its expected type and acts only when the fragment is started. The session id and
 * its timestamp live in settingsManager.audioSession, and hasRecentDownload is computed from them;
 * QuranActionHandler code 3 reads that flag to decide whether to skip fetching a token.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import kotlinx.coroutines.launch

class QuranAudioResponseHandler(val action: Int, val fragment: QuranFragment) :
    (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        when (action) {
            0 -> {
                (argument as OnlineAudioURLResp?)?.let { audioURLResp ->
                    if (fragment.isFragmentStarted()) {
                        val filesList = audioURLResp.filesList
                        // A null success counts as failure, as does a missing or empty file list.
                        if (audioURLResp.success == true && filesList != null && filesList.isNotEmpty()) {
                            Log.d("sixteenlinequran", "audioURLAPIViewModel onlineAudioURLResp")

                            // Only a non-empty session id is saved, stamped with the current time.
                            // After that, hasRecentDownload is computed again from
                            // isRecentSession.
                            if (!audioURLResp.sessionId.isNullOrEmpty()) {
                                fragment.settingsManager.audioSession.save(audioURLResp.sessionId)
                                fragment.settingsManager.audioSession.saveTimestamp(System.currentTimeMillis())
                                fragment.hasRecentDownload = fragment.isRecentSession()
                            }

                            // Only the first file entry is used. A usable zip URL starts the
                            // download, while a null or empty one ends the download state at once.
                            val sessionURLModelObj = filesList[0]
                            val audioDownloadUrl = sessionURLModelObj.zipFileURL
                            if (!audioDownloadUrl.isNullOrEmpty()) {
                                // The download runs in the view's lifecycle scope, so it is
                                // cancelled when the fragment's view is destroyed.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    fragment.launchAudioZipDownload(audioDownloadUrl)
                                }
                            } else {
                                fragment.showDownloadComplete()
                            }
                        } else {
                            fragment.context.showToast(fragment.getString(R.string.err_something_went_wrong))
                            fragment.showDownloadComplete()
                        }
                        // The loader is hidden after both the success path and the failure path.
                        fragment.binding?.progressLoader?.visibility = View.GONE
                    }
                }
            }

            1 -> {
                (argument as String?).let { audioURLTokenResp ->
                    if (!audioURLTokenResp.isNullOrEmpty() && fragment.isFragmentStarted()) {
                        Log.d("sixteenlinequran", "initViewModels: userAppCheckToken received")
                        // A token equal to "neo" is handled as a failure: the download state ends,
                        // an error toast appears, and nothing is saved.
                        if (audioURLTokenResp == "neo") {
                            fragment.showDownloadComplete()
                            fragment.context?.showToast(fragment.getString(R.string.err_something_went_wrong))
                            fragment.binding?.progressLoader?.visibility = View.GONE
                        } else {
                            fragment.settingsManager.audioSession.saveToken(audioURLTokenResp)
                            fragment.showDownloadProgress()
                        }
                        // Setting the result back to null means any later delivery is skipped by
                        // the isNullOrEmpty check above.
                        fragment.downloadViewModel.appCheckTokenResult.setValue(null)
                    }
                }
            }

            else -> {
                (argument as APIErrorModel?)?.let { apiError ->
                    if (fragment.isFragmentStarted()) {

                        // The message is checked for emptiness before any substring match. Both
                        // session errors clear the saved session and its timestamp in the same
                        // way.
                        val messageError = apiError.message
                        if (!messageError.isNullOrEmpty()) {
                            // A missing or expired session is cleared so a new one gets requested
                            if (apiError.message?.contains("Session not found") == true) {
                                fragment.settingsManager.audioSession.saveTimestamp(0L)
                                fragment.settingsManager.audioSession.save("")
                                fragment.hasRecentDownload = false
                            } else if (apiError.message?.contains("Session expired") == true) {
                                fragment.settingsManager.audioSession.saveTimestamp(0L)
                                fragment.settingsManager.audioSession.save("")
                                fragment.hasRecentDownload = false
                            }
                        }
                        // Every error, whatever its message, ends the download state, shows a
                        // toast and hides the loader.
                        fragment.showDownloadComplete()
                        fragment.context?.showToast(fragment.getString(R.string.err_something_went_wrong))
                        fragment.binding?.progressLoader?.visibility = View.GONE
                        // After this reset to null, the ?.let above ignores the next delivery.
                        fragment.downloadViewModel.apiErrorResult.setValue(null)
                    }
                }
            }
        }
        return Unit
    }
}
