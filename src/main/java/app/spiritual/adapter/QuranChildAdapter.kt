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

class QuranChildAdapter(
    diffCallback: DiffUtil.ItemCallback<SpiritualAudiosItem>
) : ListAdapter<SpiritualAudiosItem, RecyclerView.ViewHolder>(diffCallback) {

    var clickListener: SpiritualAudioListener? = null

    val listener get() = clickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("SpiritualHolderTAG", "onBindViewHolder: QuranChildAdapter")
        val data = getItem(position)

        (holder as? app.spiritual.adapter.QuranHolder)?.run {
            binding.caption.text = data.title
            Glide.with(binding.root.context)
                .load(Uri.parse("file:///android_asset/thumbnails/${data.thumbnail}.webp"))
                .into(binding.image)

            // Bound afresh each time so a reused holder reports the item now in it. clickListener
            // is resolved when clicked.
            binding.itemChild.setOnClickListener(DebouncedClickListener(500L) {
                adapter.clickListener?.onSpiritualChildClick(data)
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Log.d("SpiritualHolderTAG", "onCreateViewHolder: QuranChildAdapter")
        val inflater = LayoutInflater.from(parent.context)
        // shaped_card7 is bound as ShapedCardBinding, so it needs the same caption, image and
        // itemChild views as the other cards.
        val binding = SpiritualCardBinding.inflate(inflater, parent, false)

        return app.spiritual.adapter.QuranHolder(this, binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpiritualAudiosItem>() {
            // Title is the identity key, so duplicate titles are matched as one item during
            // diffing.
            override fun areItemsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem == newItem
        }
    }
}
