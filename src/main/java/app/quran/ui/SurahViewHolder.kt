/*
 * Binds a DetailBodyBinding sura row and attaches two SurahClickAction handlers, each wrapped in a
 * DebouncedClickListener with 500L. The row container sends action 0 to open the sura, and
 * playIcon sends 1, which SurahClickAction handles as play.
 */
package app.quran.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBodyBinding
import click.DebouncedClickListener

class SurahViewHolder(
    adapter: SuraListAdapter,
    val binding: DetailBodyBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.topConstraint.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = SurahClickAction(
                this,
                adapter,
                0
            )
        ))
        binding.playIcon.setOnClickListener(DebouncedClickListener(
            500L,
            clickAction = SurahClickAction(
                this,
                adapter,
                1
            )
        ))

    }
}
