/*
 * Shows hadith entries in a RecyclerView: ListAdapter diffs each submitted list with
 * AlnotixItemDiffCallback(1), and every row binds one HadithItem's Arabic text, translation and
 * reference into an inflated ItemHadithBinding.
 */
package hadithlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alnotix.ui.AlnotixItemDiffCallback
import com.easy.quranapp.onetooneclass.databinding.ItemHadithBinding
import com.easy.quranapp.onetooneclass.presentation.features.hadith.models.HadithItem
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.HadithFragment

class HadithAdapter(val fragment: HadithFragment) :
    ListAdapter<Any, HadithAdapter.HadithViewHolder>(AlnotixItemDiffCallback(1)) {

    class HadithViewHolder(val binding: ItemHadithBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates without attaching to parent, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HadithViewHolder(ItemHadithBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HadithViewHolder, position: Int) {
        /**
         * The list is typed Any, so every submitted element must be a HadithItem or this cast
         * throws ClassCastException.
         */
        val item = getItem(position) as HadithItem
        holder.binding.arabicText.text = item.arabicText
        holder.binding.translatedText.text = item.translatedText
        holder.binding.referenceText.text = item.reference
    }
}
