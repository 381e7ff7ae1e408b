package app.list.adapter

import androidx.recyclerview.widget.g0_2
import app.binding.DetailHeaderBinding
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class ParagraphViewHolder(adapter: ItemAdapter, val binding: DetailHeaderBinding) :
    g0_2(binding.root) {
    init {


        // clickType 0 navigates, 1 removes the favourite, and 2 reaches the trigger branch; each
        // view gets its own DebouncedClickListener with 500.
        binding.topFavConstraint.setOnClickListener(
            DebouncedClickListener(
                500,
                ParagraphClickAction(this, adapter, 0)
            )
        )

        binding.favouriteIcon.setOnClickListener(
            DebouncedClickListener(
                500,
                ParagraphClickAction(this, adapter, 1)
            )
        )
        binding.favPlayIcon.setOnClickListener(
            DebouncedClickListener(
                500,
                ParagraphClickAction(this, adapter, 2)
            )
        )
    }

}
