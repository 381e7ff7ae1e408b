/*
 * Shows spiritual audio items in a RecyclerView, each row with a thumbnail, a title and a duration
 * caption. ListAdapter diffs each submitted list with DIFF_CALLBACK. onCreateViewHolder inflates a
 * row and assembles its binding by looking up each child view. onBindViewHolder fills that binding
 * from the item at the given position and attaches a debounced click action carrying the item.
 * Text colours mark the item whose audio is playing.
 */
package app.spiritual.adapter

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuItemBinding
import app.list.adapter.ParagraphDiffCallback
import app.ui.handlers.ClickAction
import callbacks.SpiritualAudioListListener
import clicks.DebouncedClickListener
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import views.ViewFinder

class SpiritualAudiosAdapter(val onSpiritualCollectionAdapter: SpiritualAudioListListener) :
    ListAdapter<SpiritualAudiosItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Because of type erasure, this cast is never checked at runtime. A mismatch would only
         * surface inside the callback's comparisons.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = ParagraphDiffCallback(23) as DiffUtil.ItemCallback<SpiritualAudiosItem>
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Log.w("SpiritualHolderTAG", "onCreateViewHolder: DarsChildAdapter")
        // attachToRoot is false so that RecyclerView can add the row itself. The inflated root
        // must be a ConstraintLayout, or the cast below throws.
        val view = LayoutInflater.from(parent.context).inflate(2131493058, parent, false)
        val layout = view as ConstraintLayout
        // id of the child view that is looked up next, reported if it is missing
        var missingId = 2131296845
        // The children are looked up in turn. missingId always holds the id just searched, so on
        // failure the message names the first view not found.
        val image = ViewFinder.findChildViewById(view, 2131296845) as ShapeableImageView?
        if (image != null) {
            missingId = 2131297045
            val caption = ViewFinder.findChildViewById(view, 2131297045) as MaterialTextView?
            if (caption != null) {
                missingId = 2131297048
                val subtitle = ViewFinder.findChildViewById(view, 2131297048) as MaterialTextView?
                if (subtitle != null) {
                    // The root layout is passed twice: once as the root and once as the group that
                    // later receives the click listener.
                    val binding = MenuItemBinding(layout, layout, image, caption, subtitle, 1)
                    return SpiritualViewHolder(this, binding)
                }
            }
        }
        // Reaching this point means one of the lookups returned null. The row cannot be built, so
        // creation fails with that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        Log.w("SpiritualHolderTAG", "onBindViewHolder: DarsChildAdapter")
        val item = getItem(position)
        // getItem runs before this check, so a bad position still throws. A holder of any other
        // type is left unbound.
        if (holder !is SpiritualViewHolder) return

        val binding = holder.binding
        val thumbnailWebP = "file:///android_asset/thumbnails/${item.thumbnail}.webp"

        // The click listener is replaced on every bind, so a recycled row reports its current
        // item. The action is wrapped in a DebouncedClickListener with a 500 ms interval.
        with(binding) {
            (subtitle as MaterialTextView).text = item.title
            (caption as MaterialTextView).text = item.durationTitle
            Glide.with((root as ConstraintLayout).context).load(Uri.parse(thumbnailWebP))
                .into(image as ShapeableImageView)

            (group as ConstraintLayout).setOnClickListener(
                DebouncedClickListener(500L, ClickAction(holder.target, 6, item))
            )

            // Both branches set both colours because a recycled row keeps whatever colours its
            // previous item left.
            if (item.isAudioPlaying) {
                (subtitle as MaterialTextView).setTextColor((root as ConstraintLayout).resources.getColor(R.color.blue_color_200))
                (caption as MaterialTextView).setTextColor((root as ConstraintLayout).resources.getColor(R.color.blue_color_200))
            } else {
                (subtitle as MaterialTextView).setTextColor((root as ConstraintLayout).resources.getColor(R.color.black_color))
                (caption as MaterialTextView).setTextColor((root as ConstraintLayout).resources.getColor(R.color.thameen_title_color))
            }
        }
    }
}
