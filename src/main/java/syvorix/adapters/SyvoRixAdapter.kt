/*
 * Shows items as cards with an icon and a title, and routes each tap through a debounced
 * ClickAction that holds this adapter and the tapped item, so the action reaches the item listener
 * through clickListener. ListAdapter diffing uses a shared item callback, and each holder is
 * created only after the inflated layout is checked for every child view the binding needs.
 */
package syvorix.adapters

import v4.SyvoRixClickListener
import androidx.viewbinding.ViewBindings
import app.alnotix.ui.AlnotixItemDiffCallback
import click.DebouncedClickListener
import app.binding.SyvoRixItemBinding
import app.ui.handlers.ClickAction

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class SyvoRixAdapter(
    val onSyvorixClickListener: SyvoRixClickListener
) : ListAdapter<SyvoRixItem, SyvoRixViewHolder>(DIFF_CALLBACK) {
    // The item listener under the name the shared click action reads.
    val clickListener get() = onSyvorixClickListener

    override fun onBindViewHolder(holder: SyvoRixViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        if (binding is SyvoRixItemBinding) {
            binding.image.setImageResource(item.type.iconResId)
            binding.title.text = item.title
            // A new listener is set on every bind so a recycled card always carries the item now
            // at its position; taps closer together than 500 ms are collapsed by the debouncer.
            binding.item.setOnClickListener(DebouncedClickListener(500L, ClickAction(this, 15, item)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyvoRixViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hajj_umra_item, parent, false)

        // Every required child view must be present; otherwise fail with the missing view's resource name
        var missingId = 2131296820
        // missingId is advanced before each lookup, so the exception names the first absent view
        // in this fixed order.
        val item = ViewBindings.findChildViewById<MaterialCardView>(view, 2131296820)
        if (item != null) {
            missingId = 2131296851
            if (ViewBindings.findChildViewById<ImageView>(view, 2131296851) != null) {
                missingId = 2131296862
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131296862)
                if (image != null) {
                    missingId = 2131297048
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131297048)
                    if (title != null) {
                        val binding = SyvoRixItemBinding.bind(view)
                        return SyvoRixViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The cast is unchecked, so the callback has to handle SyvoRixItem values when it is asked
         * to compare them.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = AlnotixItemDiffCallback(2) as DiffUtil.ItemCallback<SyvoRixItem>
    }
}
