/*
 * Shows RamadanItem entries in a RecyclerView list and numbers the rows from 1. Each row's click
 * goes through a debounced ClickAction of kind 0, which reaches the fragment held as
 * onRamadanItemClickListener. Item diffing uses a ParagraphDiffCallback cast to this item type.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.RamadanItemBinding
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import app.list.adapter.ParagraphDiffCallback
import app.ui.fragment.RamadanItemClickListener
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem

class RamadanAdapter(val onRamadanItemClickListener: RamadanItemClickListener) : ListAdapter<RamadanItem, RamadanViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = ParagraphDiffCallback(17) as DiffUtil.ItemCallback<RamadanItem>
    }

    override fun onBindViewHolder(holder: RamadanViewHolder, position: Int) {
        val item = getItem(position)
        // If a holder's binding is not a RamadanItemBinding, the holder is left unbound and keeps
        // whatever it showed before.
        val binding = holder.binding as? RamadanItemBinding ?: return

        binding.run {
            binding.title.text = item.title
            // The number comes from the position, not from the item, so the first row shows 1.
            binding.number.text = (position + 1).toString()
            // Each bind installs a new listener that replaces the old one, so a recycled row
            // clicks through to the item it now shows. ClickAction kind 0 needs
            // onRamadanItemClickListener to be a RamadanFragment.
            binding.item.setOnClickListener(DebouncedClickListener(
                500L, ClickAction(
                    this@RamadanAdapter, 0, item
                )
            ))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RamadanViewHolder {
        // Inflate using View Binding
        val binding = RamadanItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RamadanViewHolder(binding)
    }
}
