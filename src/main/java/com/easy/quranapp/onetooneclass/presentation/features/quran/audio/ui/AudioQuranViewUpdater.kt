/*
 * Bridges two observed values into AudioQuranFragment, choosing by caseIndex. Case 0 stores a
 * delivered QuranAudioPlayerService. Any other index treats the value as a PlayRequest and redraws
 * the header controls from it. Both ignore null, act only while the fragment is started, and
 * return Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.View
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import player.PlayRequest

class AudioQuranViewUpdater(
    val fragment: AudioQuranFragment,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // A non-null value of another type makes this cast throw.
            val service = value as QuranAudioPlayerService?
            if (service != null) {
                if (isFragmentStarted(fragment)) {
                    // A service that arrives while the fragment is not started is dropped, and the
                    // previous reference stays.
                    fragment.audioPlayerService = service
                }
            }
            Unit
        }

        else -> {
            val playRequest = value as PlayRequest?
            if (playRequest != null) {
                if (isFragmentStarted(fragment)) {
                    fragment.binding.run {
                        // serviceBound is set by AudioQuranControlActions case 2. It keeps the
                        // header hidden for exactly one request and is then cleared.
                        if (!fragment.serviceBound) {
                            header.root.visibility = View.VISIBLE
                        } else fragment.serviceBound = false

                        header.audioNext.visibility = View.VISIBLE
                        header.audioPrev.visibility = View.VISIBLE
                        header.audioPlay.setImageResource(if (playRequest.isPlaying) R.drawable.pause else R.drawable.play)
                        // The visible progress bar is what makes AudioQuranControlActions ignore
                        // previous and next during auto-play.
                        header.audioProgress.visibility = if (playRequest.isAutoPlay) View.VISIBLE else View.GONE
                        header.audioTitle.text = playRequest.paraName
                    }
                    // Clearing navigateTrigger after each rendered request stops a stale
                    // navigation value from firing again.
                    fragment.viewModel.navigateTrigger.value = null
                }
            }
            Unit
        }
    }
}
