/*
 * Holds one juz row of the audio list. Its three views each get a ParaClickAction (container case
 * 0, image case 1, icon case 2), each wrapped in a 500 ms DebouncedClickListener.
 */
package app.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBodyBinding
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class ParaViewHolder(adapter: ItemAdapter, @JvmField val binding: DetailBodyBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The listeners are created once per holder. The actions read the bound position at click
        // time, so rebinding needs no new listeners.
        binding.container.setOnClickListener(DebouncedClickListener(500L, ParaClickAction(this, adapter, 0)))
        binding.image.setOnClickListener(DebouncedClickListener(500L, ParaClickAction(this, adapter, 1)))
        binding.icon.setOnClickListener(DebouncedClickListener(500L, ParaClickAction(this, adapter, 2)))
    }
}
