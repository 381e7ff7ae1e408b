/*
 * Binds sura rows in a diffing ListAdapter, showing number, name, description, icon and a
 * favourite toggle. onCreateViewHolder loads the four label strings into shared fields, which
 * onBindViewHolder then reads. Taps on the favourite button go to an ItemClickListener that holds
 * this adapter, the item, its position and the row binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.list.adapter.ItemClickListener
import app.list.adapter.ParagraphDiffCallback
import app.listener.ItemCallback
import app.binding.TranslationItemBinding
import quran.model.SuraListModel

/**
 * The given diff callback is cast unchecked to the SuraListModel type, so it must really compare
 * SuraListModel items.
 */
@Suppress("UNCHECKED_CAST")
class TranslationAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<SuraListModel, SuraViewHolder>(diffCallback as DiffUtil.ItemCallback<SuraListModel>) {

    companion object {
        /**
         * One shared ParagraphDiffCallback instance that callers can pass in; this class does not
         * use it itself.
         */
        val DEFAULT_CONFIG = ParagraphDiffCallback(15)
    }

    /**
     * These labels are filled in onCreateViewHolder, and RecyclerView always creates a holder
     * before binding it, so bind never sees them uninitialised.
     */
    lateinit var suraLabel: String
    lateinit var rukuLabel: String
    lateinit var sajdaLabel: String
    lateinit var ayahLabel: String

    var clickListener: ItemCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuraViewHolder {
        val suraListModelItemBinding = TranslationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        suraLabel = suraListModelItemBinding.root.context.getString(2131886724)
        rukuLabel = suraListModelItemBinding.root.context.getString(2131886723)
        sajdaLabel = suraListModelItemBinding.root.context.getString(2131886722)
        ayahLabel = suraListModelItemBinding.root.context.getString(2131886655)
        return SuraViewHolder(this, suraListModelItemBinding)
    }

    /**
     * Clears the selected flags that bind sets, so a reused row starts unselected until it is
     * bound again.
     */
    override fun onViewRecycled(holder: SuraViewHolder) {
        holder.binding.suraName.isSelected = false
        holder.binding.suraDesc.isSelected = false
    }

    override fun onBindViewHolder(holder: SuraViewHolder, position: Int) {

        val currentItem = getItem(position)
        currentItem?.let {
            val suraViewHolder = holder.binding

            suraViewHolder.apply {

                // The shown number comes from the list position, not the model: position 0 shows
                // "1".
                suraNumber.text = (position + 1).toString()

                suraName.text = currentItem.suraNameEnglish.toString().trim()

                val suraType = currentItem.suraCity
                val suraVerses = currentItem.suraVerses
                // A suraCity of 0 picks rukuLabel; any other value picks sajdaLabel.
                val labelTxt = if (suraType == 0) rukuLabel else sajdaLabel
                // The four parts are joined with single spaces, and trim drops a leading or
                // trailing space if an outer part is blank.
                suraDesc.text = "$labelTxt $suraLabel $ayahLabel $suraVerses".trim()
                suraIcon.setImageResource(currentItem.suraIcon)

                suraName.isSelected = true
                suraDesc.isSelected = true

                val favButton: ImageView = favButton

                val statusIcon =
                    if (currentItem.isSuraFavorite) 2131165981 else 2131165980
                favButton.setImageResource(statusIcon)

                // A new listener is set on each bind, so it always holds the current item and
                // position, never those of a recycled row.
                favButton.setOnClickListener(
                    ItemClickListener(
                        this@TranslationAdapter,
                        currentItem,
                        position,
                        suraViewHolder,
                        5
                    )
                )

            }
        }
    }

}
