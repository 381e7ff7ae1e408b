package com.easy.quranapp.onetooneclass.utils.extentions

import app.alnotix.ui.AlnotixItemAdapter
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem

/**
 * Favourite toggle of a list row; mode 1 is an alnotix row of an AlnotixItemAdapter.
 */
class FavoriteAction(
    private val target: Any,
    private val item: Any,
    private val position: Int,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        (target as AlnotixItemAdapter).onAlnotixItemClickListener.toggleFavorite(item as AlnotixItem, position)
    }
}
