/*
 * Shows dhikr entries as cards in a nested list. A DhikrHolder is built with a
 * SpiritualCardBinding and a reference to this adapter, and it is filled on bind from the item at
 * its position. Card taps are sent to the clickListener set at tap time, not the one set at bind
 * time, so the owner may swap listeners freely.
 */
package app.spiritual.adapter

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.SpiritualCardBinding
import app.spiritual.listener.SpiritualAudioListener
import app.ui.listeners.DebouncedClickListener
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem

class DhikrChildAdapter(
    diffCallback: DiffUtil.ItemCallback<SpiritualAudiosItem>
) : ListAdapter<SpiritualAudiosItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Taps are ignored while this is null.
     */
    var clickListener: SpiritualAudioListener? = null

    val listener get() = clickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.i("SpiritualHolderTAG", "onBindViewHolder: DhikrChildAdapter")
        val data = getItem(position)

        (holder as? app.spiritual.adapter.DhikrHolder)?.run {
            binding.caption.text = data.title
            // The image is read from the packaged assets, for example thumbnail "morning" becomes
            // thumbnails/morning.webp.
            Glide.with(binding.root.context)
                .load(Uri.parse("file:///android_asset/thumbnails/${data.thumbnail}.webp"))
                .into(binding.image)

            // Setting the listener on every bind means a reused card never keeps the previous item
            // in its click.
            binding.itemChild.setOnClickListener(DebouncedClickListener(500L) {
                adapter.clickListener?.onSpiritualChildClick(data)
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Log.i("SpiritualHolderTAG", "onCreateViewHolder: DhikrChildAdapter")
        val inflater = LayoutInflater.from(parent.context)
        val binding = SpiritualCardBinding.inflate(inflater, parent, false)

        return app.spiritual.adapter.DhikrHolder(this, binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpiritualAudiosItem>() {
            // Identity is the title, so changing an item's title looks to DiffUtil like a removal
            // plus an insertion.
            override fun areItemsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem == newItem
        }
    }
}
