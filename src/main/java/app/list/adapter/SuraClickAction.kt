/*
 * Runs one tap on a sura row of the audio list. Case 0 navigates to the player, and any other case
 * plays, fetches or resumes that sura's audio. Both cases skip when bindingAdapterPosition is -1
 * or the adapter has no listener. Otherwise they take the SuraListModel and cast the listener to
 * AudioQuranSurahFragment. The playback case tries the downloaded folder first, then checks the
 * session, then fetches URLs online.
 */
package app.list.adapter

import analytics.AnalyticsLogger
import android.util.Log
import audio.callback.SurahAudioCallback
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.SurahAudioResultHandler
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.safeNavigate
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranToPlayerAction
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.currentSession
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.surahListOf
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import quran.model.SuraListModel
import java.io.File

/**
 * This implements () -> Unit for use as a DebouncedClickListener body. The holder is kept so the
 * current position is read at each click.
 */
class SuraClickAction(private val holder: SuraViewHolder, private val adapter: PrayerAdapter, private val caseNumber: Int) : () -> Unit {

    override fun invoke() {
        when (caseNumber) {
            0 -> {
                Log.d("quranParagraph", ": SuraAdapter Click")
                if (holder.bindingAdapterPosition != -1) {
                    val listener: SurahAudioCallback? = adapter.listener
                    if (listener != null) {
                        val sura = adapter.getItem(holder.bindingAdapterPosition) as SuraListModel
                        holder.bindingAdapterPosition
                        val fragment = listener as AudioQuranSurahFragment
                        if (fragment.isFragmentStarted()) {
                            fragment.isNavigated = true
                            // This navigates only while the fragment is started, after setting
                            // isNavigated.
                            fragment.safeNavigate(
                                2131296417,
                                AudioQuranToPlayerAction(
                                    null, null, 0, sura.suraNameArabic, sura.suraNameEnglish, sura.suraNumber - 1,
                                    sura.suraVerses, sura.suraStartPage, true, false,
                                    sura.suraStartIndex, sura.suraEndIndex, 0, sura.isSuraFavorite, 19975
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                Log.d("quranParagraph", ": SuraAdapter Click")
                if (holder.bindingAdapterPosition != -1) {
                    val listener: SurahAudioCallback? = adapter.listener
                    if (listener != null) {
                        val sura = adapter.getItem(holder.bindingAdapterPosition) as SuraListModel
                        val pos = holder.bindingAdapterPosition
                        val fragment = listener as AudioQuranSurahFragment
                        // isPlayClicked is set before any branch, including the toast-only one.
                        fragment.isPlayClicked = true
                        val context = fragment.context
                        // The offline path keys on row position plus one, so row 0 looks for
                        // folder 1. The online path below uses sura.suraNumber instead.
                        val surahNumber = pos + 1
                        // folder of the downloaded audio of this sura
                        val suraFolder = File(context?.getQariAudioDirectory("qari_shuraim") + surahNumber)
                        // A true result from checkSuraFolder selects offline playback. When
                        // handleSuraSelection returns false, offline URLs are fetched; when it
                        // returns true, the player is resumed.
                        if (fragment.checkSuraFolder(suraFolder, pos, sura)) {
                            if (!fragment.handleSuraSelection(sura, pos)) {
                                if (fragment.canPlay) {
                                    // listFiles returns null when the folder is missing or
                                    // unreadable, and the count then falls back to 0.
                                    val files = suraFolder.listFiles()
                                    val fileCount = files?.size ?: 0
                                    val currentContext = fragment.context
                                    fragment.fetchOfflineSuraUrls(
                                        surahNumber,
                                        fileCount,
                                        (currentContext?.getQariAudioDirectory("qari_shuraim")).toString()
                                    )
                                }
                            } else {
                                Log.d("audioService", "Resume Called")
                                fragment.player?.resumeMedia()
                            }
                        } else if (!fragment.prefsManager.currentSession().isActive()) {
                            if (fragment.canPlay) {
                                fragment.updateSuraPlaybackState()
                            }
                            val currentContext = fragment.context
                            if (currentContext != null) {
                                val message = fragment.getString(R.string.token_ended)
                                currentContext.showToast(message)
                            }
                        } else if (!fragment.handleSuraSelection(sura, pos)) {
                            if (fragment.canPlay) {
                                // An allowed session fetches cached URLs through a
                                // SurahAudioResultHandler built with the sura, pos and 0.
                                // Otherwise a one-sura request is stored on the fragment before
                                // requestAudioUrls(true) is called.
                                val allowed = fragment.isSessionAllowed
                                val suraNumber = sura.suraNumber
                                if (allowed) {
                                    Log.d("audioService", "isSessionAllowed = $allowed")
                                    val resultHandler = SurahAudioResultHandler(fragment, sura, pos, 0)
                                    fragment.fetchSuraCacheUrls(suraNumber, fragment.audioType, resultHandler)
                                } else {
                                    // surahListOf turns the single sura number into the list form
                                    // that AudioURLsRequest takes, as the juz path does with
                                    // juzSurahNumbers.
                                    val surahNumbers = AnalyticsLogger.surahListOf(suraNumber)
                                    fragment.audioUrlsRequest = AudioURLsRequest(
                                        surahNumbers,
                                        fragment.sourceType,
                                        fragment.audioType
                                    )
                                    fragment.onlineSuraViewModel.requestAudioUrls(true)
                                }
                            }
                        } else {
                            Log.d("audioService", "Resume Called")
                            fragment.player?.resumeMedia()
                        }
                    }
                }
            }
        }
    }
}
