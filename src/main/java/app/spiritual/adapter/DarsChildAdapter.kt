/*
 * Shows dars entries as cards inside a nested list. onCreateViewHolder inflates a
 * SpiritualCardBinding and passes it with this adapter to a DarsHolder, and onBindViewHolder fills
 * that card from the item at its position. A tap is sent to whatever clickListener holds at the
 * moment of the tap, so the owner may assign or replace it after binding.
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

class DarsChildAdapter(
    diffCallback: DiffUtil.ItemCallback<SpiritualAudiosItem>
) : ListAdapter<SpiritualAudiosItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * While this is null, taps on cards do nothing.
     */
    var clickListener: SpiritualAudioListener? = null

    val listener get() = clickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.w("SpiritualHolderTAG", "onBindViewHolder: DarsChildAdapter")
        val data = getItem(position)

        (holder as? app.spiritual.adapter.DarsHolder)?.run {
            binding.caption.text = data.title
            // Thumbnails come from the app's packaged assets, so a thumbnail of "intro" loads
            // thumbnails/intro.webp.
            Glide.with(binding.root.context)
                .load(Uri.parse("file:///android_asset/thumbnails/${data.thumbnail}.webp"))
                .into(binding.image)

            // Each bind sets a new listener, which replaces the one a recycled card still had, so
            // the click carries this position's item.
            binding.itemChild.setOnClickListener(DebouncedClickListener(500L) {
                adapter.clickListener?.onSpiritualChildClick(data)
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        Log.w("SpiritualHolderTAG", "onCreateViewHolder: DarsChildAdapter")
        val inflater = LayoutInflater.from(parent.context)
        val binding = SpiritualCardBinding.inflate(inflater, parent, false)

        return app.spiritual.adapter.DarsHolder(this, binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpiritualAudiosItem>() {
            // Rows match on title alone, so two items with the same title count as one row moving
            // or changing.
            override fun areItemsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: SpiritualAudiosItem, newItem: SpiritualAudiosItem) =
                oldItem == newItem
        }
    }
}
