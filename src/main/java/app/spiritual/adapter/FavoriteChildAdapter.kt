/*
 * Shows favorite entries, which may be of any SpiritualType, as rows with a caption, a type label
 * and a thumbnail. onCreateViewHolder inflates the favorite row layout and hands it with this
 * adapter to a FavoriteHolder. On bind, the caption and image come from the item and the subtitle
 * from its type. A tap is sent to whatever clickListener holds when the tap happens, and
 * DIFF_CALLBACK lets ListAdapter match old and new rows by title.
 */
package app.spiritual.adapter

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.SpiritualFavoriteItemBinding
import app.spiritual.listener.SpiritualAudioListener
import app.ui.listeners.DebouncedClickListener
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class FavoriteChildAdapter(
    diffCallback: DiffUtil.ItemCallback<SpiritualAudiosItem>
) : ListAdapter<SpiritualAudiosItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * No click reaches anyone while this stays null.
     */
    var clickListener: SpiritualAudioListener? = null

    val listener get() = clickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("SpiritualHolderTAG", "onBindViewHolder: FavoriteChildAdapter")
        val data = getItem(position)

        (holder as? app.spiritual.adapter.FavoriteHolder)?.run {
            // For example a dhikr item titled "Morning" shows "Morning" with the audio label under
            // it.
            binding.caption.text = data.title
            // This covers every SpiritualType, so adding a type fails to compile until it gets a
            // label here. Dars items show the video text.
            binding.subtitle.text = when (data.type) {
                SpiritualType.SPIRITUAL_DHIKR -> binding.root.context.getStringOrEmpty(R.string.text_audio)
                SpiritualType.SPIRITUAL_DARS -> binding.root.context.getStringOrEmpty(R.string.text_video)
                SpiritualType.QURAN_RECITATION -> binding.root.context.getStringOrEmpty(R.string.text_quran)
            }
            // Thumbnail "x" resolves to thumbnails/x.webp in the packaged assets.
            Glide.with(binding.root.context)
                .load(Uri.parse("file:///android_asset/thumbnails/${data.thumbnail}.webp"))
                .into(binding.image)

            // A fresh listener on each bind keeps recycled rows from reporting the item they
            // showed before.
            binding.itemChild.setOnClickListener(DebouncedClickListener(500L) {
                adapter.clickListener?.onSpiritualChildClick(data)
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Log.d("SpiritualHolderTAG", "onCreateViewHolder: FavoriteChildAdapter")
        val inflater = LayoutInflater.from(parent.context)
        // This row layout has the subtitle view that the bind step writes.
        val binding = SpiritualFavoriteItemBinding.inflate(inflater, parent, false)

        return app.spiritual.adapter.FavoriteHolder(this, binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpiritualAudiosItem>() {
            // Same title means same row; contents are then compared with equals to decide on a
            // rebind.
            override fun areItemsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem == newItem
        }
    }
}
