/*
 * Shows favorited ayat in a RecyclerView list. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK, onCreateViewHolder inflates a DetailRowBinding row inside a BookmarkViewHolder,
 * and onBindViewHolder fills in the caption, title and Arabic text. Every row shares the two
 * typefaces passed in, and each item's quranArabicFormat picks which one it uses.
 */
package app.quran.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.databinding.DetailRowBinding
import com.easy.quranapp.onetooneclass.R
import quran.listener.FavoriteView
import quran.model.QuranBookMItemModel

class FavoriteAdapter(
    private val indoPakFont: Typeface,
    private val uthmaniFont:Typeface
) : ListAdapter<QuranBookMItemModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
var view: FavoriteView? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a BookmarkViewHolder; a
        // holder of any other type would throw ClassCastException.
        val viewHolder = holder as BookmarkViewHolder
        val model = getItem(position)
        model?.let {
            val isSura = model.fromSura
            val suraJuzNumber = model.suraNumber
            viewHolder.binding.apply {
                // The caption prefix comes from R.string.sura when fromSura is true and from
                // R.string.para otherwise, followed by suraNumber; for example, fromSura=false
                // with suraNumber=3 gives the para label and then ": 3".
                if (isSura)
                    caption.text =
                        "${holder.itemView.context.resources.getString(R.string.sura)}: $suraJuzNumber"
                else
                    caption.text =
                        "${holder.itemView.context.resources.getString(R.string.para)}: $suraJuzNumber"
                title.text =
                    "${holder.itemView.context.resources.getString(R.string.ayat)}: ${model.ayaNumber}"

                val quranFormat = model.quranArabicFormat

                // Format 0 keeps ayaText unchanged and uses indoPakFont; any other value swaps one
                // code point for another in ayaText and uses uthmaniFont.
                val pairText = if (quranFormat == 0) model.ayaText to indoPakFont
                else model.ayaText.replace("\u06DF", "\u0652") to uthmaniFont

                // Set typeface only if it changed
                if (subtitle.typeface != pairText.second) {
                    subtitle.typeface = pairText.second
                }
                // Format 0 is drawn at 22dp and every other format at 24dp. The size is set on
                // each bind because a recycled row may still carry the other size.
                if(quranFormat == 0){
                    subtitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        22f
                    )
                }else{
                    subtitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f
                    )
                }

                subtitle.text = pairText.first

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = DetailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookmarkViewHolder(this, v)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    companion object {
        /**
         * Two rows count as the same item whenever their ayaNumber is equal, and as unchanged when
         * == holds, in which case ListAdapter skips rebinding them.
         */
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<QuranBookMItemModel>() {
                override fun areItemsTheSame(
                    oldItem: QuranBookMItemModel,
                    newItem: QuranBookMItemModel
                ): Boolean = oldItem.ayaNumber == newItem.ayaNumber

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: QuranBookMItemModel,
                    newItem: QuranBookMItemModel
                ): Boolean = oldItem == newItem
            }
    }
}
