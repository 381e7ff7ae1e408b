/*
 * A view holder over any view binding, used for Ramadan list rows.
 */
package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class RamadanViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
