/*
 * Handles observed results for the favourite and bookmark fragments, with kind choosing the
 * fragment type and how result is read. Kind 0 reads a favourites list, kind 1 a scroll position,
 * and any other kind a bookmark list. Both list kinds cancel the fragment's running load, then
 * either hide the empty view and start a new load, or show the empty view and clear the adapter.
 * Every path returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.fragment.ViewBindingFragment
import app.binding.FavoriteBinding
import app.binding.LineByLineBookmarkBinding
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.launch

class LineByLineResultHandler(private val fragment: ViewBindingFragment<*>, private val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val list = result as List<QuranFavModel>?
                if (list != null) {
                    val myFragment = (fragment as LineByLineFavoriteFragment)
                    if (!myFragment.isFragmentStarted()) return Unit
                    // The previous load is cancelled before the list is checked, so a newer list
                    // always replaces work still in progress, and an empty list stops it too.
                    myFragment.cancelFavoriteJob()
                    if (list.isNotEmpty()) {
                        // suppressLoad skips one load only: it is cleared after any non-empty
                        // list, so the next non-empty list loads again.
                        if (!myFragment.suppressLoad) {
                            (myFragment.binding!! as FavoriteBinding).emptyView.visibility = View.GONE
                            // Launching in viewLifecycleOwner's scope ties the load to the view,
                            // so it is cancelled when the view is destroyed. The job is kept so
                            // the next result can cancel it.
                            myFragment.favoriteJob  = myFragment.viewLifecycleOwner.lifecycleScope.launch {
                                FavoriteListWorker(list, myFragment).fetchFavList()
                            }
                        }
                        myFragment.suppressLoad = false
                    } else {
                        (myFragment.binding!! as FavoriteBinding).emptyView.visibility = View.VISIBLE
                        myFragment.adapter?.submitList(emptyList())
                    }
                }
            }

            1 -> {
                // Only a positive position acts: it clears suppressLoad and sets the stored scroll
                // position back to 0. Null, 0 and negative values are ignored, and the reset to 0
                // keeps the same position from being handled twice.
                val currentScrollPos = result as Int?
                if (currentScrollPos != null && currentScrollPos > 0) {
                    val myFragment = (fragment as LineByLineFavoriteFragment)
                    myFragment.suppressLoad = false
                    myFragment.getFavoriteViewModel().scrollPosition.value = 0
                }
            }

            else -> {
                val list = result as List<QuranBookMModel>?
                if (list != null) {
                    val myFragment = (fragment as LineByLineBookmarkFragment)
                    if (!myFragment.isFragmentStarted()) return Unit
                    // Bookmarks follow the same order as kind 0 but have no suppress flag, so a
                    // non-empty list always starts LineByLineBookmarkLoader.
                    myFragment.cancelQuranJob()
                    if (list.isNotEmpty()) {
                        (myFragment.binding!! as LineByLineBookmarkBinding).emptyView.visibility = View.GONE
                        myFragment.cancelJob = myFragment.viewLifecycleOwner.lifecycleScope.launch {
                            LineByLineBookmarkLoader(list, myFragment, 0).run()
                        }
                    } else {
                        (myFragment.binding!! as LineByLineBookmarkBinding).emptyView.visibility = View.VISIBLE
                        myFragment.bookmarkAdapter?.submitList(emptyList())
                    }
                }
            }
        }
        return Unit
    }
}
