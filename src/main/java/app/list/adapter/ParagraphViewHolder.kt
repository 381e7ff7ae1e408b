/*
 * Holds a header row's binding and wires three of its views to debounced ParagraphClickAction
 * instances: the container with click type 0, the leading icon with 1 and the icon with 2.
 */
package app.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailHeaderBinding
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class ParagraphViewHolder(adapter: ItemAdapter, @JvmField val binding: DetailHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {


        // The actions are built once here but read the holder's position only when tapped, so
        // rebinding to another row needs no new listeners.
        binding.container.setOnClickListener(
            DebouncedClickListener(
                500,
                ParagraphClickAction(this, adapter, 0)
            )
        )

        binding.leadingIcon.setOnClickListener(
            DebouncedClickListener(
                500,
                ParagraphClickAction(this, adapter, 1)
            )
        )
        binding.icon.setOnClickListener(
            DebouncedClickListener(
                500,
                ParagraphClickAction(this, adapter, 2)
            )
        )
    }

}
