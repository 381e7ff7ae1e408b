package app.quran.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.StatusItemBinding
import app.common.DebouncedClickListener

class SectionViewHolder(
    val binding: StatusItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once per holder, not per bind, so rebinding never adds handlers.
     */
    init {
        // b() is a member inherited from the view holder base class
        binding.paraNestRoot.setOnClickListener(DebouncedClickListener(500L, clickAction = { bindingAdapterPosition }))
    }
}
