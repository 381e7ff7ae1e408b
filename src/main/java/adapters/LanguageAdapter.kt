/*
 * Shows the languages from a list that ListAdapter diffs in the background. Each bound row shows
 * the full name of its LanguageItem and a check mark when the item is selected. The
 * DialogClickListener set on each row gets the holder, which carries the adapter's
 * LanguageSelectListener, together with that row's item.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.DialogClickListener
import com.easy.quranapp.onetooneclass.databinding.ItemLanguageBinding
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import listeners.LanguageSelectListener

// The app languages, one row each; a tap hands the row's item to the listener.
class LanguageAdapter(val listener: LanguageSelectListener) :
    ListAdapter<LanguageItem, LanguageHolder>(DIFF_CALLBACK) {

    /**
     * Each holder is given the adapter's listener when it is created, so every row reports to the
     * same listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvLanguageName.text = item.languageFullName
        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not a row is selected.
        holder.binding.ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // A new listener is set on every bind, so a recycled row reports the item it now shows
        // rather than the one it showed before.
        holder.binding.root.setOnClickListener(DialogClickListener(holder, 5, item))
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageItem>() {
            // Rows match by languageCode, so the same language keeps its row even when its
            // selected flag changes.
            override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
                oldItem.languageCode == newItem.languageCode

            // Compares with LanguageItem's equals, so any difference that equals detects, such as
            // a change in selection, rebinds the row.
            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem == newItem
        }
    }
}

class LanguageHolder(val binding: ItemLanguageBinding, val listener: LanguageSelectListener) :
    RecyclerView.ViewHolder(binding.root)
