/*
 * Shows a progress indicator while an aya list loads, then hands the result to one of two screens
 * chosen by mode: 0 means AudioQuranPlayerFragment and any other value means
 * LineByLineDisplayFragment. The bounds, application reference and list pass unchanged to
 * LineAyatsTask, and this class only overrides its before and after hooks. Each hook casts
 * fragment according to mode, so a mode that does not match the fragment's type throws
 * ClassCastException. Both hooks do nothing when the binding is null or the fragment is not
 * started, so a late result is dropped.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.View
import app.binding.AudioPlayerBinding
import app.binding.ListScreenBinding
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineAyatsTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.FragmentActionRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineDisplayFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import java.lang.ref.WeakReference
import com.easy.quranapp.onetooneclass.MainApplication
import app.model.QuranTranslateModel

/**
 * The constructor casts the untyped reference and list to the types LineAyatsTask expects. These
 * casts are unchecked, so the caller must supply a MainApplication reference and
 * QuranTranslateModel elements.
 */
class AudioAyatsLoadTask(
    start: Int,
    end: Int,
    private val mode: Int,
    private val fragment: ViewBindingFragment<*>,
    lineByLineDisplayFragmentWeakReference: WeakReference<Any>,
    listArrayList: ArrayList<Any>
) : LineAyatsTask(lineByLineDisplayFragmentWeakReference as WeakReference<MainApplication>, listArrayList as ArrayList<QuranTranslateModel>, start, end) {

    override fun onPreExecute() {
        when (mode) {
            0 -> {
                // Audio player mode
                val audioFragment = fragment as AudioQuranPlayerFragment
                val binding = audioFragment.binding as AudioPlayerBinding?
                if (binding != null && isFragmentStarted(audioFragment)) {
                    binding.progress.visibility = View.VISIBLE
                }
            }

            else -> {
                // Line by line display mode
                val lineFragment = fragment as LineByLineDisplayFragment
                val binding = lineFragment.binding as ListScreenBinding?
                if (binding != null && isFragmentStarted(lineFragment)) {
                    binding.progress.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onPostExecute(list: java.util.ArrayList<QuranTranslateModel>) {
        when (mode) {
            0 -> {
                // Audio player mode
                val audioFragment = fragment as AudioQuranPlayerFragment
                val binding = audioFragment.binding as AudioPlayerBinding?
                if (binding != null && isFragmentStarted(audioFragment)) {
                    // This resets the player for the new list: the loading flag is cleared, the
                    // position goes back to index 0 and ayats becomes a copy of the result. All of
                    // this happens before setupAyatsPlayback and startPlayback run, so they find
                    // the new list in place, and isPlaying is cleared just before startPlayback.
                    audioFragment.isLoading = false
                    audioFragment.currentAyatIndex = 0
                    binding.progress.visibility = View.GONE
                    audioFragment.ayats = ArrayList(list)
                    audioFragment.setupAyatsPlayback()
                    audioFragment.isPlaying = false
                    audioFragment.startPlayback()
                }
            }

            else -> {
                // Line by line display mode
                val lineFragment = fragment as LineByLineDisplayFragment
                val binding = lineFragment.binding as ListScreenBinding?
                if (binding != null && isFragmentStarted(lineFragment)) {
                    binding.progress.visibility = View.GONE
                    lineFragment.translations = ArrayList(list)
                    // The screen is filled only for a non-empty list and only while isUpdating is
                    // false. isUpdating is set at once, so any completion that arrives while it
                    // stays true skips this whole block.
                    if (lineFragment.translations!!.isNotEmpty() && !lineFragment.isUpdating) {
                        lineFragment.isUpdating = true
                        // The resume and scroll flags are cleared, audio restarts at index 0 and
                        // the highlight is set to -1, which is below every row index, before the
                        // adapter gets the list.
                        lineFragment.resumeFromLastSeen = false
                        lineFragment.scrollToLastSeen = false
                        lineFragment.scrollToSelected = false
                        lineFragment.audioStartIndex = 0
                        lineFragment.currentHighlightIndex = -1
                        // The translations go to submitList together with a FragmentActionRunnable
                        // for this fragment. When lineAdapter is null nothing is submitted, but
                        // the calls below still run.
                        lineFragment.lineAdapter?.submitList(
                            lineFragment.translations as List<Any>?,
                            FragmentActionRunnable(lineFragment, 2)
                        )
                        lineFragment.updateBookmarkState(lineFragment.showTranslation)
                        lineFragment.applyThemeColors()
                        lineFragment.setTranslationLanguage(lineFragment.translationLanguage)
                        lineFragment.playSelectedSuraOrPara()
                    }
                }
            }
        }
    }
}

// The task with the player's typed application reference and aya list.
fun AudioAyatsLoadTask(
    start: Int, end: Int, mode: Int, fragment: ViewBindingFragment<*>,
    reference: WeakReference<MainApplication>, list: ArrayList<QuranTranslateModel>
) = AudioAyatsLoadTask(start, end, mode, fragment, reference as WeakReference<Any>, ArrayList<Any>(list))
