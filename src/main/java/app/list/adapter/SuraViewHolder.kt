/*
 * Holds one sura row of the audio list. The container is wired to SuraClickAction case 0 and the
 * icon to case 1, each behind a 500 ms DebouncedClickListener; the image view gets no listener
 * here.
 */
package app.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBodyBinding
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class SuraViewHolder(adapter: PrayerAdapter, val binding: DetailBodyBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.container.setOnClickListener(DebouncedClickListener(500L, SuraClickAction(this, adapter, 0)))
        binding.icon.setOnClickListener(DebouncedClickListener(500L, SuraClickAction(this, adapter, 1)))
    }
}
