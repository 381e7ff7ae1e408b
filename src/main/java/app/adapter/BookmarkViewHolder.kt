/*
 * Holds one bookmark row and wires its delete and open icons to ParagraphClickAction, passing
 * initiator 0 for delete and 1 for open.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

import app.binding.DetailRowBinding
import app.listener.DebouncedClickListener

class BookmarkViewHolder(adapter: ParagraphAdapter, val binding: DetailRowBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.bookmarkDelIcon.setOnClickListener(DebouncedClickListener(500L, ParagraphClickAction(this,adapter,0)))
        binding.bookmarkOpenNow.setOnClickListener(DebouncedClickListener(500L, ParagraphClickAction(this,adapter,1)))
    }
}
