/*
 * Binds a DetailBodyBinding juz row and attaches one JuzClickAction to each clickable view, each
 * wrapped in a DebouncedClickListener with 500L. The row container sends action 0,
 * paraFavouriteIcon sends 1 and playIcon sends 2.
 */
package app.quran.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBodyBinding
import click.DebouncedClickListener

class JuzViewHolder(
    adapter: QuranItemAdapter,
    val binding: DetailBodyBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.topConstraint.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = JuzClickAction(
                this,
                adapter,
                0
            )
        ))
        // In JuzClickAction, action 1 goes to toggleSuraDownload, so this icon's tap toggles a
        // download rather than a favorite.
        binding.paraFavouriteIcon.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = JuzClickAction(
                this,
                adapter,
                1
            )
        ))
        binding.playIcon.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = JuzClickAction(
                this,
                adapter,
                2
            )
        ))

    }
}
