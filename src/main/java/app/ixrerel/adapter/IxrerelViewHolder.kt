/*
 * Holds an entry row's generated binding, and that binding's root becomes the holder's item view.
 */
package app.ixrerel.adapter

import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.IxrerelItemBinding

class IxrerelViewHolder(val binding: IxrerelItemBinding) : RecyclerView.ViewHolder(binding.root)
