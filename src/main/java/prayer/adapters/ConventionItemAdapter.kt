/*
 * Shows convention items as radio-button rows and passes a row tap to a ConventionClickListener.
 * Lists arrive through submit, which hands them to ListAdapter's diffing with a shared
 * AlnotixItemDiffCallback. Each bind paints the title, the subtitle and the radio icon from the
 * item's isSelected flag. Selection is not changed here: the listener receives the tapped item,
 * and a new list must be submitted before the icons change.
 */
package prayer.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alnotix.ui.AlnotixItemDiffCallback
import app.binding.ConventionItemBinding
import app.ui.util.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import prayer.listeners.ConventionClickListener

class ConventionItemAdapter(val onConventionItemClickListener: ConventionClickListener) :
    ListAdapter<app.prayer.ConventionItem, ConventionViewHolder>(DIFF_CALLBACK) {
    val clickListener get() = onConventionItemClickListener

    companion object {
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = AlnotixItemDiffCallback(4) as DiffUtil.ItemCallback<app.prayer.ConventionItem>
    }

    fun submit(list: List<app.prayer.ConventionItem>) = submitList(list)

    override fun onBindViewHolder(holder: ConventionViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position) as app.prayer.ConventionItem
        if (binding is ConventionItemBinding) {
            binding.title.setText(item.title)
            binding.subtitle.setText(item.subtitle)

            // A selected row gets the filled radio icon tinted with colorPrimary, and every other
            // row gets the empty icon tinted with colorOnSurface; SRC_IN replaces the drawable's
            // own colors with that tint.
            if (item.isSelected) {
                binding.icon.setImageResource(R.drawable.ic_radiobutton_on)
                binding.icon.setColorFilter(
                    app.theme.ColorResolver.resolve(binding.root.context, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.icon.setImageResource(R.drawable.ic_radiobutton_off)
                binding.icon.setColorFilter(
                    app.theme.ColorResolver.resolve(binding.root.context, R.color.colorOnSurface),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // The listener is replaced on every bind, so after a holder is recycled the captured
            // item matches the row it now shows.
            binding.item.setOnClickListener(DebouncedClickListener(500) {
                onConventionItemClickListener.onConventionClick(item)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConventionViewHolder {
        val binding = ConventionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConventionViewHolder(binding)
    }
}

class ConventionViewHolder(val binding: ConventionItemBinding) : RecyclerView.ViewHolder(binding.root)
