/*
 * A function object whose invoke runs one of six header actions on AudioQuranFragment, picked by
 * the caseIndex fixed at construction. Apart from the back press in case 0 and the reset in case
 * 2, the actions do not touch playback themselves. They read the bound audioPlayerService, return
 * when it is null, and set one Boolean trigger on the fragment's viewModel. isRepeatEnabled
 * chooses which trigger fires, so each action has a pair of triggers.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.View
import android.widget.ProgressBar
import com.easy.quranapp.onetooneclass.presentation.MainActivity

class AudioQuranControlActions(
    val fragment: AudioQuranFragment,
    val caseIndex: Int,
) : () -> Any? {

    /**
     * Any index other than 0 to 4, negative ones included, falls through to case 5.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> handleCase0()
        1 -> handleCase1()
        2 -> handleCase2()
        3 -> handleCase3()
        4 -> handleCase4()
        else -> handleCase5()
    }

    private fun handleCase0() {
        (fragment.activity as MainActivity).handleBackPress()
    }

    private fun handleCase1() {
        val service = fragment.audioPlayerService ?: return
        // Repeat enabled opens the para screen; otherwise the juz screen opens.
        if (service.isRepeatEnabled) {
            fragment.viewModel.openParaScreenTrigger.value = true
        } else {
            fragment.viewModel.openJuzScreenTrigger.value = true
        }
    }

    private fun handleCase2() {
        // With serviceBound set, AudioQuranViewUpdater leaves the header hidden for the next
        // PlayRequest instead of showing it again.
        fragment.serviceBound = true
        fragment.binding.header.root.visibility = View.GONE
        fragment.audioPlayerService?.resetPlayback(false)
    }

    private fun handleCase3() {
        val service = fragment.audioPlayerService ?: return
        // audioProgress is shown while a request is auto-playing, and previous and next are
        // ignored until it hides.
        if (fragment.binding.header.audioProgress.visibility == View.VISIBLE) {
            return
        }

        // 114 surahs or 30 juz
        val targetPosition = service.suraIndex - 1
        // The valid range is 0..113 with repeat enabled and 0..29 without. For example, suraIndex
        // 0 gives -1, so nothing fires at the start of either list.
        val isInRange = if (service.isRepeatEnabled) {
            targetPosition in 0 until 114
        } else {
            targetPosition in 0 until 30
        }

        if (isInRange) {
            if (service.isRepeatEnabled) fragment.viewModel.audioIsPlayedPreviousTrigger.value = true
            else fragment.viewModel.juzPlayedPreviousTrigger.value = true
        }
    }

    private fun handleCase4() {
        val service = fragment.audioPlayerService ?: return
        if (fragment.binding.header.audioProgress.visibility == View.VISIBLE) {
            return
        }

        val targetPosition = service.suraIndex + 1
        // With repeat enabled, suraIndex 113 gives 114 and nothing fires. Without it, suraIndex 29
        // gives 30 and nothing fires.
        val isInRange = if (service.isRepeatEnabled) {
            targetPosition in 0 until 114
        } else {
            targetPosition in 0 until 30
        }

        if (isInRange) {
            if (service.isRepeatEnabled) fragment.viewModel.audioIsPlayedNextTrigger.value = true
            else fragment.viewModel.juzPlayedNextTrigger.value = true
        }
    }

    private fun handleCase5() {
        val service = fragment.audioPlayerService ?: return
        // Replay fires only for a non-negative suraIndex, which excludes a negative index meaning
        // nothing is loaded.
        if (service.suraIndex >= 0) {
            if (service.isRepeatEnabled) fragment.viewModel.audioIsPlayedAgainTrigger.value = true
            else fragment.viewModel.juzPlayedAgainTrigger.value = true
        }
    }
}
