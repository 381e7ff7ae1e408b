/*
 * Two general holders that keep any view binding, with the binding's root as the itemView.
 */
package app.alnotix.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class AlnotixItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

class AlnotixListViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
