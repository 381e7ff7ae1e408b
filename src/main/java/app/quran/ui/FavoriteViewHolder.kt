/*
 * Binds a DetailHeaderBinding favorite row and attaches one FavoriteClickAction to each clickable
 * view, so each view's action code stays fixed for the holder's lifetime: the row container sends
 * 0, the favorite icon sends 1 and the play icon sends 2.
 */
package app.quran.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailHeaderBinding
import click.DebouncedClickListener

class FavoriteViewHolder(
    adapter: QuranItemAdapter,
    val binding: DetailHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Each listener passes 500L to DebouncedClickListener together with its action.
        binding.topFavConstraint.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = FavoriteClickAction(
                this,
                adapter,
                0
            )
        ))
        binding.favouriteIcon.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = FavoriteClickAction(
                this,
                adapter,
                1
            )
        ))
        binding.favPlayIcon.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = FavoriteClickAction(
                this,
                adapter,
                2
            )
        ))

    }
}
