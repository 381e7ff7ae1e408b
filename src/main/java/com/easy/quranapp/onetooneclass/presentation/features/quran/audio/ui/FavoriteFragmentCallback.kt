/*
 * Four observer handlers for AudioQuranFavoriteFragment, chosen by caseIndex. Case 0 turns a
 * favourites list into either a coroutine load or the empty view. Case 1 moves the playing
 * indicator between adapter rows from a PlaybackState. Case 2 stores the audio service, and case 3
 * resets the deletion counter. The handlers share the fragment's isLoading, loadJob,
 * playingPosition and isFirstLoad. playingPosition and isFirstLoad remember which row currently
 * shows playback, so case 1 can clear it when playback moves.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import app.binding.AudioQuranFavoriteBinding
import quran.model.PlaybackState
import kotlinx.coroutines.launch

class FavoriteFragmentCallback(
    val fragment: AudioQuranFavoriteFragment,
    val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?): Unit = when (caseIndex) {
        0 -> handleCase0(p1)
        1 -> handleCase1(p1)
        2 -> handleCase2(p1)
        else -> handleCase3(p1)
    }

    private fun handleCase0(p1: Any?) {
        // A null list is ignored, and a non-list value makes the cast throw.
        val books = p1 as List<*>? ?: return
        if (isFragmentStarted(fragment)) {
            // Any running load is cancelled first, so two loads never fill the adapter together.
            fragment.cancelLoading()
            if (books.isNotEmpty()) {
                // When isLoading is set, this delivery is skipped once, because isLoading is
                // cleared just below and the next non-empty list loads. Case 3 clears it too.
                if (!fragment.isLoading) {
                    (fragment.binding!! as AudioQuranFavoriteBinding).emptyView.visibility = View.GONE
                    // The job lives in the view lifecycle scope, so it ends with the view. It is
                    // kept in loadJob so the next delivery can cancel it.
                    fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        loadQuranFavListData(fragment, books)
                    }
                }
                fragment.isLoading = false
            } else {
                (fragment.binding!! as AudioQuranFavoriteBinding).emptyView.visibility = View.VISIBLE
                fragment.adapter?.submitList(emptyList())
            }
        }
    }

    private fun handleCase1(p1: Any?) {
        val playbackState = p1 as PlaybackState? ?: return
        if (fragment.isAdded) {
            // Rows change only while the list is idle and not in layout. Otherwise the state is
            // dropped, because it is cleared below either way.
            if (!(fragment.binding!! as AudioQuranFavoriteBinding).recyclerView.isComputingLayout &&
                (fragment.binding!! as AudioQuranFavoriteBinding).recyclerView.scrollState == 0
            ) {
                val adapter = fragment.adapter
                // Editing a copy leaves the adapter's current list untouched, so submitList can
                // compare the old and new lists.
                val favList = adapter?.favList?.toMutableList()
                if (favList != null && favList.isNotEmpty()) {
                    // Clear the indicator of the previously playing item
                    if (fragment.playingPosition != -1) {
                        // isFirstLoad holds the fromSura flag of the last playing row, set below.
                        // For example, playingPosition 5 with isFirstLoad true matches the sura
                        // entry numbered 5, not juz 5.
                        val previousFromSura = fragment.isFirstLoad
                        val previousIndex = favList.indexOfFirst {
                            it.favSurJuzNumber == fragment.playingPosition && it.fromSura == previousFromSura
                        }
                        if (previousIndex != -1) {
                            // The row is rewritten only if it still shows playing or progress,
                            // which avoids a needless submit.
                            if (favList[previousIndex].isFavPlaying || favList[previousIndex].isProgressBarShow) {
                                favList[previousIndex] = favList[previousIndex].copy(
                                    isSurJuzTitleVisible = false,
                                    isProgressBarShow = false,
                                    isFavPlaying = false
                                )
                                fragment.adapter?.submitList(favList.toList())
                            }
                        }
                    }
                    val currentIndex = favList.indexOfFirst {
                        it.favSurJuzNumber == playbackState.surahNumber && it.fromSura == playbackState.fromSura
                    }
                    if (currentIndex != -1) {
                        val currentItem = favList[currentIndex]
                        // Nothing changes when the row already matches the state, and
                        // playingPosition moves only when a row is actually updated.
                        if (currentItem.isFavPlaying != playbackState.isPlaying || currentItem.isProgressBarShow != playbackState.isProgressBarShow) {
                            favList[currentIndex] = currentItem.copy(
                                isSurJuzTitleVisible = false,
                                isProgressBarShow = playbackState.isProgressBarShow,
                                isFavPlaying = playbackState.isPlaying
                            )
                            fragment.playingPosition = playbackState.surahNumber
                            fragment.isFirstLoad = playbackState.fromSura
                            fragment.adapter?.submitList(favList.toList())
                        }
                    }
                }
            }
            // The state is consumed once per delivery. A null arriving here returns at the cast
            // above.
            fragment.viewModel.setPlaybackState(null)
        }
    }

    private fun handleCase2(p1: Any?) {
        val service = p1 as QuranAudioPlayerService? ?: return
        fragment.audioService = service
    }

    private fun handleCase3(p1: Any?) {
        val selection = p1 as Int? ?: return
        // Zero and negative values are ignored.
        if (selection > 0) {
            fragment.isLoading = false
            fragment.viewModel.deletedCount.value = 0
        }
    }
}
