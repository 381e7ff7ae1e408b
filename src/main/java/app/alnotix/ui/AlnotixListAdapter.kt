package app.alnotix.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.binding.AlnotixListItemBinding
import app.ui.handlers.ClickAction
import callbacks.AzkaarClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import listeners.DebouncedClickListener
import viewfinder.ChildViewFinder

class AlnotixListAdapter(val onAlnotixListItemClickListener: AzkaarClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(AlnotixListAdapter.ITEM_DIFF_CALLBACK) {
    // The item listener under the name the shared click action reads.
    val clickListener get() = onAlnotixListItemClickListener

    /**
     * Uses the same fail-fast inflation as AlnotixItemAdapter: missingId tracks the lookup in
     * progress, and the first absent id is thrown as a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.alnotix_list_item, parent, false)
        // Each required child is looked up in turn; the first missing id is reported below
        var missingId = 2131296820
        run {
            val item = ChildViewFinder.findChildViewById(view, 2131296820) as MaterialCardView? ?: return@run
            missingId = 2131296833
            val imgAlnotixIcon = ChildViewFinder.findChildViewById(view, 2131296833) as ImageView? ?: return@run
            missingId = 2131296851
            // This ImageView is only checked for presence; it is not kept in the binding.
            if (ChildViewFinder.findChildViewById(view, 2131296851) as ImageView? == null) return@run
            missingId = 2131297045
            val tvSubtitle = ChildViewFinder.findChildViewById(view, 2131297045) as MaterialTextView? ?: return@run
            missingId = 2131297048
            val tvTitle = ChildViewFinder.findChildViewById(view, 2131297048) as MaterialTextView? ?: return@run
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val binding = AlnotixListItemBinding.bind(view)
            return AlnotixListViewHolder(binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as AlnotixListViewHolder
        // Both casts throw if the list holds anything other than AlnotixListItem rows.
        val item = getItem(position) as AlnotixListItem

        (holder.binding as? AlnotixListItemBinding)?.let {
            // The icon comes from the item's type, so items of the same type share one drawable.
            it.imgAlnotixIcon.setImageResource(item.type.iconResId)
            it.tvTitle.setText(item.title)
            it.tvSubtitle.setText(item.subtitle)
            // A new listener is set on every bind so it captures this row's item; 500 is the
            // interval given to DebouncedClickListener.
            it.item.setOnClickListener(DebouncedClickListener(500L, ClickAction(this, 14, item)))
        }
    }

    companion object {
        /**
         * Type code 0 compares AlnotixListItem by equals for both identity and contents.
         */
        val ITEM_DIFF_CALLBACK = AlnotixItemDiffCallback(0)
    }
}
