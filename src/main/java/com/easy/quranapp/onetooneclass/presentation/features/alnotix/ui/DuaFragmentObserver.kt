/*
 * Routes one callback argument into a DuaFragment according to kind. Kind 0 expects a List of
 * AlnotixListItem and submits it to the adapter. Every other kind expects a Boolean and maps true
 * to a visible progress bar and false to a gone one.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import app.alnotix.ui.AlnotixListAdapter
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem

internal class DuaFragmentObserver(
    private val fragment: DuaFragment,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val items =
                    arg as List<AlnotixListItem>

                fragment.adapter
                    .submitList(items)
            }

            else -> {
                val loading =
                    arg as Boolean

                val binding =
                    fragment.binding

                binding.progressBar.visibility =
                    if (loading)
                        View.VISIBLE
                    else
                        View.GONE
            }
        }

        // Unit is returned only because the function type promises Any.
        return Unit
    }
}
