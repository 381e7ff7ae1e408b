/*
 * Shows AlnotixItem rows in a RecyclerView: onCreateViewHolder inflates alnotix_item and makes
 * sure each required child exists before binding, and onBindViewHolder fills the text, hides empty
 * sections and sets icons from the item's expanded and favorite flags. Button taps go through
 * action objects that hold this adapter, so copy and share reach the listener given to the
 * constructor. toggleExpanded flips the flag on the entry in the current list and asks for that
 * row to be rebound, which redraws the arrow and details.
 */
package app.alnotix.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.binding.AlnotixItemBinding
import app.list.adapter.ParagraphDiffCallback
import callbacks.AzkaarActionListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem
import com.easy.quranapp.onetooneclass.utils.extentions.FavoriteAction
import com.easy.quranapp.onetooneclass.utils.extentions.PendingAction
import com.google.android.material.textview.MaterialTextView
import debounce.click
import viewfinder.ChildViewFinder

/**
 * The listener is public because AlnotixItemClickAction reads it from the adapter to run copy and
 * share.
 */
class AlnotixItemAdapter(
    val onAlnotixItemClickListener: AzkaarActionListener,
) : ListAdapter<Any, RecyclerView.ViewHolder>(AlnotixItemAdapter.ITEM_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.alnotix_item, parent, false)
        // Each required child is looked up in turn; the first missing id is reported below
        var missingId = 2131296522
        // A missing child leaves the block through return@run with missingId still set to that
        // lookup's id. A full pass returns the holder directly, so the throw below runs only on
        // failure.
        run {
            val btnCopy = ChildViewFinder.findChildViewById(view, 2131296522) as ImageView? ?: return@run
            missingId = 2131296526
            val btnExpand = ChildViewFinder.findChildViewById(view, 2131296526) as ImageView? ?: return@run
            missingId = 2131296529
            val btnFavorite = ChildViewFinder.findChildViewById(view, 2131296529) as ImageView? ?: return@run
            missingId = 2131296562
            val btnShare = ChildViewFinder.findChildViewById(view, 2131296562) as ImageView? ?: return@run
            missingId = 2131296624
            // This container and the guideline at the later check are only tested for presence; no
            // reference to them is kept.
            if (ChildViewFinder.findChildViewById(view, 2131296624) as ConstraintLayout? == null) return@run
            missingId = 2131296773
            val details = ChildViewFinder.findChildViewById(view, 2131296773) as ConstraintLayout? ?: return@run
            missingId = 2131296779
            if (ChildViewFinder.findChildViewById(view, 2131296779) as Guideline? == null) return@run
            missingId = 2131296983
            val arabicText = ChildViewFinder.findChildViewById(view, 2131296983) as MaterialTextView? ?: return@run
            missingId = 2131297039
            val referenceText = ChildViewFinder.findChildViewById(view, 2131297039) as MaterialTextView? ?: return@run
            missingId = 2131297048
            val title = ChildViewFinder.findChildViewById(view, 2131297048) as MaterialTextView? ?: return@run
            missingId = 2131297054
            val translatedLabel = ChildViewFinder.findChildViewById(view, 2131297054) as MaterialTextView? ?: return@run
            missingId = 2131297055
            val virtueLabel = ChildViewFinder.findChildViewById(view, 2131297055) as MaterialTextView? ?: return@run
            missingId = 2131297060
            val translatedText = ChildViewFinder.findChildViewById(view, 2131297060) as MaterialTextView? ?: return@run
            missingId = 2131297064
            val virtueText = ChildViewFinder.findChildViewById(view, 2131297064) as MaterialTextView? ?: return@run
            // The lookups above only prove the children exist; the holder gets the binding, and
            // onBindViewHolder reaches the views through it.
            val binding = AlnotixItemBinding.bind(view)
            return AlnotixItemViewHolder(binding)
        }
        // Example: if btnCopy is found but btnExpand is not, missingId was already set to
        // 2131296526, so that id's resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw if a foreign holder or a non-AlnotixItem entry reaches this adapter;
        // onCreateViewHolder only creates AlnotixItemViewHolder.
        val holder = holder as AlnotixItemViewHolder
        val item = getItem(position) as AlnotixItem

        (holder.binding as? AlnotixItemBinding)?.apply {
            title.text = item.title
            arabicText.text = item.arabicText

            // The label and its text are shown or hidden together, and GONE removes both from the
            // layout, so an item with no translation takes no space.
            if (item.translatedText.isNotEmpty()) {
                translatedText.text = item.translatedText
                translatedLabel.visibility = View.VISIBLE
                translatedText.visibility = View.VISIBLE
            } else {
                translatedLabel.visibility = View.GONE
                translatedText.visibility = View.GONE
            }

            if (item.virtue.isNotEmpty()) {
                virtueText.text = item.virtue
                virtueLabel.visibility = View.VISIBLE
                virtueText.visibility = View.VISIBLE
            } else {
                virtueLabel.visibility = View.GONE
                virtueText.visibility = View.GONE
            }

            if (item.reference.isNotEmpty()) {
                // Example: a reference of abc is shown as (abc).
                referenceText.text = "(${item.reference})"
                referenceText.visibility = View.VISIBLE
            } else {
                referenceText.visibility = View.GONE
                referenceText.visibility = View.GONE
            }

            // An expanded item shows details with the up arrow; a collapsed one hides details and
            // shows the down arrow.
            if (item.isExpanded) {
                btnExpand.setImageResource(R.drawable.ic_arrow_up)
                details.visibility = View.VISIBLE
            } else {
                btnExpand.setImageResource(R.drawable.ic_arrow_down)
                details.visibility = View.GONE
            }

            val favIconResource =
                if (item.isFavorite) R.drawable.ic_fav_on
                else R.drawable.ic_fav_off
            btnFavorite.setImageResource(favIconResource)

            // The handlers are set again on every bind, so a recycled row acts on the item bound
            // now. Copy passes 0 and share passes 1 to AlnotixItemClickAction.
            btnCopy.click(500, AlnotixItemClickAction(this@AlnotixItemAdapter, item, 0))
            btnShare.click(500, AlnotixItemClickAction(this@AlnotixItemAdapter, item, 1))
            btnFavorite.click(500, FavoriteAction(this@AlnotixItemAdapter, item, position, 1))
            btnExpand.click(500, PendingAction(this@AlnotixItemAdapter, position, 1))
        }
    }

    /**
     * The position must be within currentList, and the cast throws if that entry is not an
     * AlnotixItem. The item is changed in place rather than through a new list, so
     * notifyItemChanged is what triggers the rebind.
     */
    fun toggleExpanded(position: Int) {
        val item = currentList[position] as AlnotixItem
        item.isExpanded = !item.isExpanded
        notifyItemChanged(position)
    }

    companion object {
        /**
         * Items here are compared by ParagraphDiffCallback built with 29, not by
         * AlnotixItemDiffCallback.
         */
        val ITEM_DIFF_CALLBACK = ParagraphDiffCallback(29)
    }
}
