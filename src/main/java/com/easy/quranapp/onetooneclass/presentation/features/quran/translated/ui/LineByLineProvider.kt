/*
 * Supplies one value on demand for the Quran list fragments, with kind choosing both the fragment
 * type it casts to and what it returns. Kinds 0 and 1 need a LineByLineFavoriteFragment, and any
 * other kind needs a LineByLineQuranFragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import app.ui.fragment.ViewBindingFragment
import app.viewmodel.ViewModelFactory
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.presentation.MainActivity

class LineByLineProvider(private val fragment: ViewBindingFragment<*>, private val kind: Int) :
    () -> Any? {

    /**
     * kind 0 returns the activity that owns the favourites, 1 a view-model factory, and any other kind triggers
     * back handling and returns Unit.
     */
    override fun invoke(): Any {
        when (kind) {

            0 -> {
                val myFragment = (fragment as LineByLineFavoriteFragment)
                return myFragment.requireActivity()
            }

            1 -> {
                val myFragment = (fragment as LineByLineFavoriteFragment)
                // The factory is built from the favourites repository on MainApplication. The
                // fragment must therefore be attached to an activity whose application is
                // MainApplication; a null activity fails the cast.
                return ViewModelFactory(
                    (myFragment.activity?.application as MainApplication).favRepository
                )
            }

            else -> {
                // This kind needs the fragment's activity to be a MainActivity, which does the
                // back handling.
                val myFragment = (fragment as LineByLineQuranFragment)
                (myFragment.activity as MainActivity).let { act ->
                    act.handleBackPress()
                }
                return Unit
            }

        }
    }
}
