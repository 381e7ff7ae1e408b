/*
 * View holders for the spiritual screen's lists. The parent row holder takes any binding, while
 * the card and favourite holders also keep the child adapter that fills their inner list, so a
 * bind can reach that adapter through the holder.
 */
package app.spiritual.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.MenuItemBinding
import com.easy.quranapp.onetooneclass.databinding.SpiritualCardBinding
import com.easy.quranapp.onetooneclass.databinding.SpiritualFavoriteItemBinding

class SpiritualParentHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

class QuranHolder(val adapter: QuranChildAdapter, val binding: SpiritualCardBinding) : RecyclerView.ViewHolder(binding.root)

class DhikrHolder(val adapter: DhikrChildAdapter, val binding: SpiritualCardBinding) : RecyclerView.ViewHolder(binding.root)

class DarsHolder(val adapter: DarsChildAdapter, val binding: SpiritualCardBinding) : RecyclerView.ViewHolder(binding.root)

class FavoriteHolder(val adapter: FavoriteChildAdapter, val binding: SpiritualFavoriteItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * In this holder the adapter field is named target.
 */
class SpiritualViewHolder(val target: SpiritualAudiosAdapter, val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)
