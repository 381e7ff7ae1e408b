/*
 * Reacts to values emitted for the fifteen-line favorites and bookmarks fragments. Branch 0 either
 * launches a coroutine that fills the favorites list or shows the empty view. Branch 1 moves the
 * playing and paused marks between adapter items as the playback state changes. Branch 2 stores
 * the audio service, branch 3 handles a positive refresh count, and the default branch does the
 * list work for bookmarks. The branches read and write the fragment's job, active, lastPlayedId
 * and adapter fields, so this class and the fragment share that state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import databinding.FragmentFifteenlineBookmarkBinding
import app.binding.FragmentFifteenlineFavoriteBinding
import kotlinx.coroutines.launch
import quran.model.PlaybackState

// One class for several fragment observers; the id selects which one runs.
class FifteenLineFragmentObserver(val fragment: ViewBindingFragment<*>, val id: Int) : (Any?) -> Any? {
   override operator fun invoke(p1: Any?): Any? {
      when (this.id) {
         0 -> {
            @Suppress("UNCHECKED_CAST")
            val list = p1 as List<QuranFavModel>?
            if (list != null) {
               val favoriteFragment = this.fragment as FifteenLineFavoriteFragment
               if (isFragmentStarted(favoriteFragment)) {
                  // Any earlier loading job is cancelled before the new list is applied, so an
                  // older load does not keep running alongside this one.
                  favoriteFragment.cancelCoroutine()
                  if (list.isNotEmpty()) {
                     // active works as a one-shot skip: when it is set, this emission launches no
                     // load, and it is cleared just below either way.
                     if (!favoriteFragment.active) {
                        (favoriteFragment.binding!! as FragmentFifteenlineFavoriteBinding).emptyView.visibility = View.GONE
                        // The job is kept on the fragment so the next emission can cancel it, and
                        // it is tied to the view lifecycle.
                        favoriteFragment.job = favoriteFragment.viewLifecycleOwner.lifecycleScope.launch(
                           block = favoriteFragment.initQuranFavListDataBlock(list)
                        )
                     }

                     favoriteFragment.active = false
                  } else {
                     (favoriteFragment.binding!! as FragmentFifteenlineFavoriteBinding).emptyView.visibility = View.VISIBLE
                     favoriteFragment.adapter?.submitList(emptyList())
                  }
               }
            }

            return Unit
         }
         1 -> {
            val state = p1 as PlaybackState?
            if (state != null) {
               val favoriteFragment = this.fragment as FifteenLineFavoriteFragment
               if (favoriteFragment.isAdded) {
                  // Marks change only while the RecyclerView is idle (scroll state 0) and not in
                  // layout; otherwise this state is dropped, because it is reset to null below in
                  // either case.
                  if (!(favoriteFragment.binding!! as FragmentFifteenlineFavoriteBinding).recyclerView.isComputingLayout
                     && (favoriteFragment.binding!! as FragmentFifteenlineFavoriteBinding).recyclerView.scrollState == 0
                  ) {
                     // Works on a mutable copy so that submitList receives a new list instance.
                     val list = favoriteFragment.adapter?.currentList?.toMutableList()
                     if (list != null && list.isNotEmpty()) {
                        // Clear the playback marks of the previously played item.
                        if (favoriteFragment.lastPlayedId != -1) {
                           val lastIsJuz = favoriteFragment.lastPlayedIsJuz
                           // Items match on both id and isJuz, so a sura and a juz that share an
                           // id stay distinct.
                           val lastIndex = list.indexOfFirst {
                              it.id == favoriteFragment.lastPlayedId && it.isJuz == lastIsJuz
                           }.takeIf { it != -1 }
                           if (lastIndex != null) {
                              // Only an item still marked as playing or paused is reset, which
                              // avoids a needless submit.
                              if (list[lastIndex].isPlaying || list[lastIndex].isPaused) {
                                 list[lastIndex] = list[lastIndex].copy(isLoading = false, isPaused = false, isPlaying = false)
                                 favoriteFragment.adapter?.submitList(list)
                              }
                           }
                        }

                        // Mark the item that the new playback state refers to.
                        val index = list.indexOfFirst {
                           it.id == state.itemId && it.isJuz == state.isJuz
                        }.takeIf { it != -1 }
                        // Example: item 5 is shown paused and the state for item 5 has isPlaying
                        // true. The flags differ, so the item is copied as playing and not paused,
                        // and 5 is recorded as the last played id. When the flags already match,
                        // nothing is submitted and the last played id is left unchanged.
                        if (index != null
                           && (list[index].isPlaying != state.isPlaying || list[index].isPaused != state.isPaused)
                        ) {
                           list[index] = list[index].copy(isLoading = false, isPaused = state.isPaused, isPlaying = state.isPlaying)
                           favoriteFragment.lastPlayedId = state.itemId
                           favoriteFragment.lastPlayedIsJuz = state.isJuz
                           favoriteFragment.adapter?.submitList(list)
                        }
                     }
                  }

                  // Consumes the state so it is not applied twice; the null value this emits is
                  // ignored by the null check above.
                  favoriteFragment.viewModel.setPlaybackState(null)
               }
            }

            return Unit
         }
         2 -> {
            // A null service is ignored, so any service already stored stays in place.
            val service = p1 as QuranAudioPlayerService?
            if (service != null) {
               (this.fragment as FifteenLineFavoriteFragment).audioPlayerService = service
            }

            return Unit
         }
         3 -> {
            val count = p1 as Int?
            if (count != null && count > 0) {
               val favoriteFragment = this.fragment as FifteenLineFavoriteFragment
               favoriteFragment.active = false
               favoriteFragment.viewModel.refreshCount.value = 0
            }

            return Unit
         }
         else -> {
            val list = p1 as List<*>?
            if (list != null) {
               val bookmarkFragment = this.fragment as FifteenLineBookmarkFragment
               // Unlike the favorites branch, this branch checks that the binding is not null
               // before using it.
               if (isFragmentStarted(bookmarkFragment) && bookmarkFragment.binding != null) {
                  bookmarkFragment.cancelCoroutine()
                  // This follows the favorites flow without the active skip, so every non-empty
                  // list relaunches the load.
                  if (list.isNotEmpty()) {
                     (bookmarkFragment.binding!! as FragmentFifteenlineBookmarkBinding).emptyView.visibility = View.GONE
                     bookmarkFragment.job = bookmarkFragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = bookmarkFragment.initQuranBookMListDataBlock(list)
                     )
                  } else {
                     (bookmarkFragment.binding!! as FragmentFifteenlineBookmarkBinding).emptyView.visibility = View.VISIBLE
                     bookmarkFragment.adapter?.submitList(emptyList())
                  }
               }
            }

            return Unit
         }
      }
   }
}
