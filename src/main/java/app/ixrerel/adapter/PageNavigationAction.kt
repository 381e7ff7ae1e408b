package app.ixrerel.adapter

import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.IxrerelItemBinding

// Holder of an entry row of IxrerelMixedAdapter; its clicks go to the adapter's listener.
class PageNavigationAction(val adapter: IxrerelMixedAdapter, val binding: IxrerelItemBinding) :
    RecyclerView.ViewHolder(binding.root)
