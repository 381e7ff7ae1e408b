/*
 * Lets one function type serve as either of HajjFragment's two observers. It takes untyped values
 * and casts them to whatever the chosen branch needs.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem

// Observers of HajjFragment: 0 receives the item list, otherwise the loading state.
class HajjFragmentCallback(
    private val fragment: HajjFragment,
    private val which: Int
) : (Any?) -> Unit {

    /**
     * The casts are unchecked. A null or wrongly typed value throws, and a list of another element
     * type fails only when the adapter uses its items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (which) {
            0 -> fragment.adapter.submitList(value as List<SyvoRixItem>)
            else -> fragment.binding.progressBar.visibility =
                if (value as Boolean) View.VISIBLE else View.GONE
        }
    }
}
