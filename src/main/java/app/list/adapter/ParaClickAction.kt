/*
 * Runs one tap on a juz row of the audio list, choosing the action by caseNumber. Case 0 navigates
 * to the player, case 1 hands the juz to toggleDownload, and any other case plays, fetches or
 * resumes audio. Each case rereads the holder's bindingAdapterPosition and does nothing when it is
 * -1 or when the adapter has no listener. Otherwise it takes the ParaListModel from the adapter
 * and casts the listener to AudioQuranJuzFragment. ParaViewHolder installs these actions behind a
 * debounce.
 */
package app.list.adapter

import android.util.Log
import audio.callback.JuzAudioCallback
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.JuzAudioUrlLoader
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.safeNavigate
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranToPlayerAction
import quran.model.ParaListModel

/**
 * This implements () -> Unit so it can be given to DebouncedClickListener as the click body. It
 * keeps the holder rather than a position, so the position is read at click time.
 */
class ParaClickAction(private val holder: ParaViewHolder, private val adapter: ItemAdapter, private val caseNumber: Int) : () -> Unit {

    override fun invoke() {
        when (caseNumber) {
            0 -> {
                Log.d("quranParagraph", ": ParaAdapter Click")
                // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an
                // adapter position. Reading items with it would fail.
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.listener as JuzAudioCallback?
                    if (listener != null) {
                        val para = adapter.getItem(holder.bindingAdapterPosition) as ParaListModel
                        val pos = holder.bindingAdapterPosition
                        val fragment = listener as AudioQuranJuzFragment
                        // Navigation only happens while the fragment is started. isNavigated is
                        // set before safeNavigate is called.
                        if (fragment.isFragmentStarted()) {
                            fragment.isNavigated = true
                            fragment.safeNavigate(
                                2131296417,
                                AudioQuranToPlayerAction(
                                    para.paraNameArabic, para.paraNameEnglish, pos + 1, null, null, 0,
                                    para.paraVerses, para.paraStartPage, false, false,
                                    para.paraStartIndex, para.paraEndIndex, 0, para.isJuzFavorite, 20024
                                )
                            )
                        }
                    }
                }
            }

            1 -> {
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.listener as JuzAudioCallback?
                    if (listener != null) {
                        val para = adapter.getItem(holder.bindingAdapterPosition) as ParaListModel
                        val pos = holder.bindingAdapterPosition
                        (listener as AudioQuranJuzFragment).toggleDownload(para, pos)
                    }
                }
            }

            else -> {
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.listener as JuzAudioCallback?
                    if (listener != null) {
                        val para = adapter.getItem(holder.bindingAdapterPosition) as ParaListModel
                        val pos = holder.bindingAdapterPosition
                        val fragment = listener as AudioQuranJuzFragment
                        // isPaused is cleared before any branch runs, including the ones that only
                        // show a toast.
                        fragment.isPaused = false
                        // The branches are checked in order: locally available audio, then an
                        // inactive session, then online playback. Offline playback is therefore
                        // tried even when the session has ended.
                        if (fragment.isParaAvailableOffline(pos)) {
                            // When togglePlayback returns false and canPlay holds, offline URLs
                            // are built for pos from the local reciter directory. When it returns
                            // true, the existing player is resumed instead.
                            if (!fragment.togglePlayback(para, pos)) {
                                if (fragment.canPlay) {
                                    val context = fragment.context
                                    fragment.fetchOfflineSuraUrls(
                                        pos,
                                        (context?.getQariAudioDirectory("qari_shuraim")).toString()
                                    )
                                }
                            } else {
                                Log.d("audioService", "Resume Called Offline")
                                fragment.player?.resumeMedia()
                            }
                        } else if (!fragment.appSessionManager.currentSession().isActive()) {
                            if (fragment.canPlay) {
                                fragment.updateParaSelection()
                            }
                            val context = fragment.context
                            if (context != null) {
                                val message = fragment.getString(R.string.token_ended)
                                context.showToast(message)
                            }
                        } else if (!fragment.togglePlayback(para, pos)) {
                            if (fragment.canPlay) {
                                // juzSurahNumbers is indexed by row position, so it must hold an
                                // entry for every juz row. When it is null or empty, a toast is
                                // shown instead of a fetch.
                                val surahLists = fragment.quranDataHolder.juzSurahNumbers
                                if (!surahLists.isNullOrEmpty()) {
                                    // When the session is allowed, cached URLs are fetched through
                                    // a JuzAudioUrlLoader built with this pos and 1. Otherwise an
                                    // AudioURLsRequest is stored on the fragment, and only then is
                                    // the online view model asked for URLs.
                                    val allowed = fragment.isSessionAllowed
                                    if (allowed) {
                                        Log.d("audioService", "isSessionAllowed = $allowed")
                                        val surahNumbers = fragment.quranDataHolder.juzSurahNumbers!![pos]
                                        val loader = JuzAudioUrlLoader(fragment, pos, 1)
                                        fragment.fetchSuraCacheUrls(surahNumbers, fragment.audioType, loader)
                                    } else {
                                        val surahNumbers = fragment.quranDataHolder.juzSurahNumbers!![pos]
                                        fragment.audioUrlsRequest = AudioURLsRequest(
                                            surahNumbers,
                                            fragment.sourceType,
                                            fragment.audioType
                                        )
                                        fragment.onlineViewModel.requestAudioUrls(true)
                                    }
                                } else {
                                    val context = fragment.context
                                    if (context != null) {
                                        context.showToast(fragment.getString(2131886698))
                                    }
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
