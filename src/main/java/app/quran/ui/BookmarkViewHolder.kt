/*
 * Bookmark row holder that wires the delete icon to ItemClickAction index 0 and the open icon to
 * index 1, each wrapped in a DebouncedClickListener with 500L.
 */
package app.quran.ui

import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.DetailRowBinding
import app.click.DebouncedClickListener

class BookmarkViewHolder(adapter: FavoriteAdapter, val binding: DetailRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.bookmarkDelIcon.setOnClickListener(
            DebouncedClickListener(
                500L, ItemClickAction(this, adapter, 0)
            )

        )

        binding.bookmarkOpenNow.setOnClickListener(
            DebouncedClickListener(
                500L, ItemClickAction(this, adapter, 1)
            )

        )



    }

}
