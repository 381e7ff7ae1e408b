/*
 * Lists the days of one Ramadan month, one row each, from the list given to setItems. The list
 * starts empty, so nothing shows until setItems has been called.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.ItemRamadanCalendarBinding
import models.RamadanDay

// The fasting days of one month: date, sehri and iftar per row
class RamadanCalendarAdapter : RecyclerView.Adapter<RamadanCalendarAdapter.DayViewHolder>() {

    /**
     * Replaced in full by setItems and read only by position.
     */
    private var items: List<RamadanDay> = emptyList()

    class DayViewHolder(val binding: ItemRamadanCalendarBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Swaps the list and redraws every row at once. There is no diff, so changing one day still
     * rebinds them all.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(days: List<RamadanDay>) {
        items = days
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayViewHolder(ItemRamadanCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Each field's text is shown as given, with no formatting in the adapter.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = items[position]
        holder.binding.dateText.text = day.date
        holder.binding.sehriText.text = day.sehri
        holder.binding.iftarText.text = day.iftar
    }
}
