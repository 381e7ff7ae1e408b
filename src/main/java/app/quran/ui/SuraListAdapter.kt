/*
 * Binds each SuraListModel to a DetailBodyBinding row. The model's flags choose a spinner while
 * loading, a pause or play icon, and a filled or empty favourite icon. The label fields are mixed
 * into each row's text, so set them before submitting a list. submitRows drops entries that are
 * not SuraListModel, nulls included, and a null list clears the adapter.
 */
package app.quran.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.DetailBodyBinding
import app.list.adapter.ItemClickListener
import app.list.adapter.ParagraphDiffCallback
import com.easy.quranapp.onetooneclass.R
import fifteenline.callback.SurahListView
import quran.model.SuraListModel

/**
 * The 15-line sura list: number, name, verses, favourite and play per sura. The row clicks go to
 * [listener] through SurahViewHolder.
 */
class SuraListAdapter(diffCallback: DiffUtil.ItemCallback<SuraListModel>) :
    ListAdapter<SuraListModel, SurahViewHolder>(diffCallback) {

    var listener: SurahListView? = null
    /**
     * Another name for listener; reading or writing either one uses the same field.
     */
    var itemClickListener: SurahListView?
        get() = listener
        set(value) {
            listener = value
        }
    var titlePrefix = ""
    var titleSuffix = ""
    var versesLabel = ""

    /**
     * Public, so code outside the adapter can read a row by its position.
     */
    public override fun getItem(position: Int): SuraListModel = super.getItem(position)

    // A copy of the rows as the playing-row update builds it.
    @JvmName("submitRows")
    fun submitList(rows: MutableList<Any?>?) = submitList(rows?.filterIsInstance<SuraListModel>())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurahViewHolder =
        SurahViewHolder(this, DetailBodyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SurahViewHolder, position: Int) {
        val sura = getItem(position)
        holder.binding.apply {
            progressBar.visibility = if (sura.isProgressBarShow) View.VISIBLE else View.GONE
            imgPlayPause.setImageResource(if (sura.isSuraPlaying) R.drawable.pause_button else R.drawable.play_button)
            textSurahNumber.text = sura.suraNumber.toString()
            // With an empty prefix and suffix, " Al-Fatihah " shows as "Al-Fatihah": the English
            // name is trimmed, but the labels are not.
            textSurahNameEng.text = "$titlePrefix${sura.suraNameEnglish.trim()}$titleSuffix"
            // With an empty versesLabel, " 7" is trimmed to "7", so no leading space shows.
            textVerseCount.text = "$versesLabel ${sura.suraVerses}".trim()
            imgSurahThumb.setImageResource(sura.suraIcon)
            bookmarkIcon.setImageResource(if (sura.isSuraFavorite) R.drawable.ic_fav_checked else R.drawable.ic_fav_unchecked)
            // A new listener is made on each bind, so the click carries this row's current model
            // and position.
            bookmarkIcon.setOnClickListener(ItemClickListener(this@SuraListAdapter, sura, position, this, 3))
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val diffCallback = ParagraphDiffCallback(8) as DiffUtil.ItemCallback<SuraListModel>
    }
}
