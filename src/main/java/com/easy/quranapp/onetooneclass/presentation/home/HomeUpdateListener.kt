/*
 * Observer callback that picks its target by kind. Kind 0 submits the list to the fragment's
 * adapter, and any other kind shows the progress bar for true and hides it for false.
 */
package com.easy.quranapp.onetooneclass.presentation.home

import android.view.View

class HomeUpdateListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> fragment.adapter?.submitList(value as List<Nothing>)
            else -> fragment.binding.progressBar.visibility =
                if (value as Boolean) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
