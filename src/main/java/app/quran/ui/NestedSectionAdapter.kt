/*
 * Shows a list of sections in which every row holds its own nested RecyclerView, driven by a
 * QuranItemAdapter. ListAdapter diffs each new list of DisplaySettings through a
 * ParagraphDiffCallback shared by all instances. All nested lists use one recycled view pool
 * supplied by the caller, so child item views can be reused across rows. Binding a row loads two
 * images, shows a one-based number, gives the section's items to the child adapter and tints two
 * footer images according to whether the section is selected.
 */
package app.quran.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogBinding
import app.list.adapter.ParagraphDiffCallback
import app.util.ColorResolver
import com.bumptech.glide.Glide
import quran.model.DisplaySettings

/**
 * Both typefaces are handed to every child adapter this adapter creates.
 */
class NestedSectionAdapter(
    val sharedViewPool: RecyclerView.RecycledViewPool,
    val indoPakFont: Typeface,
    val uthmaniFont: Typeface
) : ListAdapter<DisplaySettings, NestedSectionViewHolder>(diffCallback) {


    companion object {
        /**
         * Built once in the companion object; the cast narrows the callback so it can compare
         * DisplaySettings items.
         */
        val diffCallback = ParagraphDiffCallback(3) as androidx.recyclerview.widget.DiffUtil.ItemCallback<DisplaySettings>
    }

    /**
     * RecyclerView relies on these ids only when stable ids are turned on.
     */
    override fun getItemId(position: Int) = getItem(position).id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NestedSectionViewHolder {
        val binding = DialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One child adapter is made per view holder, not per bind, and stored in the holder so
        // later binds can give it new lists.
        val child = QuranItemAdapter(
            indoPakFont = indoPakFont,
            uthmaniFont = uthmaniFont,
        )
        // configure nested recycler
        val nested = binding.primaryButton as RecyclerView
        nested.apply {
            // Prefetching three items lets the first child rows be prepared before the nested list
            // scrolls into view.
            layoutManager = LinearLayoutManager(context).apply { initialPrefetchItemCount = 3 }
            setRecycledViewPool(sharedViewPool)
            setItemViewCacheSize(3)
            // With nested scrolling turned off, scroll gestures are left to the outer list.
            isNestedScrollingEnabled = false
            adapter = child
        }
        return NestedSectionViewHolder(binding, child)
    }

    override fun onBindViewHolder(holder: NestedSectionViewHolder, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val section = getItem(position) ?: return

        // An empty section hides the nested list and returns before submitList, so the child
        // adapter keeps the list from its previous bind.
        if (section.items.isEmpty()) {
            holder.binding.primaryButton.visibility = View.GONE
            // Clearing cancels pending image loads on the recycled views, so an earlier row's
            // image cannot appear in this one.
            Glide.with(holder.binding.root.context).clear(holder.binding.card)
            Glide.with(holder.binding.root.context).clear(holder.binding.image)
            holder.binding.label.text = ""
            return
        }

        holder.binding.primaryButton.visibility = View.VISIBLE

        Glide.with(holder.binding.root.context)
            .load(section.leftImageUrl)
            .into(holder.binding.card)

        Glide.with(holder.binding.root.context)
            .load(section.rightImageUrl)
            .into(holder.binding.image)
        // The label is 1-based: position 0 shows "1", and 4 shows "5".
        val pos = position
        holder.binding.label.text = (pos + 1).toString()

        // submitList diffs against the child's current list before updating it.
        holder.quranAdapter.submitList(section.items)
        val isSelected = section.isSelected
        // The two branches differ only in the color resource; the same two footer images are
        // tinted in both.
        if(isSelected){
            val color = holder.binding.root.context?.let { ColorResolver.resolve(it, 2131034231) }
            color?.let {
                holder.binding.footer.imageTintList = ColorStateList.valueOf(it)
                holder.binding.footerButton.imageTintList = ColorStateList.valueOf(it)
            }
        }else{
            val color = holder.binding.root.context?.let { ColorResolver.resolve(it, 2131034232) }
            color?.let {
                holder.binding.footer.imageTintList = ColorStateList.valueOf(it)
                holder.binding.footerButton.imageTintList = ColorStateList.valueOf(it)
            }
        }
    }
}
