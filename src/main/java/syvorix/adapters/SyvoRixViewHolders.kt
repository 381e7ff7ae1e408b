/*
 * View holders that keep a row's binding for SyvoRix lists, and a click listener whose
 * onSyvoRixItemClick defaults to onItemClick, so implementers need supply one method.
 */
package syvorix.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem

class SyvoRixViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

class SyvoRixStepViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

interface SyvoRixClickListener {
    fun onItemClick(item: SyvoRixItem)

    fun onSyvoRixItemClick(item: SyvoRixItem) = onItemClick(item)
}
