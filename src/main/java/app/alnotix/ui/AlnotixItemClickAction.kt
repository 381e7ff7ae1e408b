/*
 * Runs one button's tap for an AlnotixItem by calling the adapter's listener: copy for action 0,
 * share otherwise.
 */
package app.alnotix.ui

import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem

/**
 * action: 0=copy, 1=share
 */
class AlnotixItemClickAction(
    val adapter: AlnotixItemAdapter,
    val item: AlnotixItem,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Any value other than 0, not only 1, shares.
        when (action) {
            0 -> adapter.onAlnotixItemClickListener.copy(item)
            else -> adapter.onAlnotixItemClickListener.share(item)
        }
    }
}
