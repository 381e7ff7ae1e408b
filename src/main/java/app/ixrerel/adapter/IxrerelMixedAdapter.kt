/*
 * Renders a mixed list of ListItem values: HeaderItem rows show a title, and IxrerelItem rows show
 * the same entity card as IxrerelAdapter. getItemViewType maps the item's class to 0 or 1, and
 * onCreateViewHolder uses that number to pick a header holder (ParagraphAdapter) or a card holder
 * (PageNavigationAction). onBindViewHolder then casts the holder back according to the item's
 * class, so all three methods must agree on the mapping. Each card gets debounced
 * MixedItemClickAction handlers built with the adapter read back from the holder: flag 0 for the
 * row and flag 1 for the favorite button.
 */
package app.ixrerel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.ParagraphDiffCallback
import app.ui.items.Header as HeaderItem
import app.ui.items.ListItem
import app.ui.items.Item as IxrerelItem
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.IxrerelItemBinding
import actions.SixteenlineItemActions

class IxrerelMixedAdapter(
    val listener: SixteenlineItemActions
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val DIFF_CALLBACK = ParagraphDiffCallback(9) as DiffUtil.ItemCallback<ListItem>
        /**
         * A separate copy of IxrerelAdapter's 114-entry table, so a change to either table does
         * not carry over to the other. Valid indexes are 0 to 113.
         */
        private val SURAH_ICONS = intArrayOf(
            R.drawable.ic_surah_1, R.drawable.ic_surah_2,
            R.drawable.ic_surah_3, R.drawable.ic_surah_4,
            R.drawable.ic_surah_5, R.drawable.ic_surah_6,
            R.drawable.ic_surah_7, R.drawable.ic_surah_8,
            R.drawable.ic_surah_9, R.drawable.ic_surah_10,
            R.drawable.ic_surah_11, R.drawable.ic_surah_12,
            R.drawable.ic_surah_13, R.drawable.ic_surah_14,
            R.drawable.ic_surah_15, R.drawable.ic_surah_16,
            R.drawable.ic_surah_17, R.drawable.ic_surah_18,
            R.drawable.ic_surah_19, R.drawable.ic_surah_20,
            R.drawable.ic_surah_21, R.drawable.ic_surah_22,
            R.drawable.ic_surah_23, R.drawable.ic_surah_24,
            R.drawable.ic_surah_25, R.drawable.ic_surah_26,
            R.drawable.ic_surah_27, R.drawable.ic_surah_28,
            R.drawable.ic_surah_29, R.drawable.ic_surah_30,
            R.drawable.ic_surah_31, R.drawable.ic_surah_32,
            R.drawable.ic_surah_33, R.drawable.ic_surah_34,
            R.drawable.ic_surah_35, R.drawable.ic_surah_36,
            R.drawable.ic_surah_37, R.drawable.ic_surah_38,
            R.drawable.ic_surah_39, R.drawable.ic_surah_40,
            R.drawable.ic_surah_41, R.drawable.ic_surah_42,
            R.drawable.ic_surah_43, R.drawable.ic_surah_44,
            R.drawable.ic_surah_45, R.drawable.ic_surah_46,
            R.drawable.ic_surah_47, R.drawable.ic_surah_48,
            R.drawable.ic_surah_49, R.drawable.ic_surah_50,
            R.drawable.ic_surah_51, R.drawable.ic_surah_52,
            R.drawable.ic_surah_53, R.drawable.ic_surah_54,
            R.drawable.ic_surah_55, R.drawable.ic_surah_56,
            R.drawable.ic_surah_57, R.drawable.ic_surah_58,
            R.drawable.ic_surah_59, R.drawable.ic_surah_60,
            R.drawable.ic_surah_61, R.drawable.ic_surah_62,
            R.drawable.ic_surah_63, R.drawable.ic_surah_64,
            R.drawable.ic_surah_65, R.drawable.ic_surah_66,
            R.drawable.ic_surah_67, R.drawable.ic_surah_68,
            R.drawable.ic_surah_69, R.drawable.ic_surah_70,
            R.drawable.ic_surah_71, R.drawable.ic_surah_72,
            R.drawable.ic_surah_73, R.drawable.ic_surah_74,
            R.drawable.ic_surah_75, R.drawable.ic_surah_76,
            R.drawable.ic_surah_77, R.drawable.ic_surah_78,
            R.drawable.ic_surah_79, R.drawable.ic_surah_80,
            R.drawable.ic_surah_81, R.drawable.ic_surah_82,
            R.drawable.ic_surah_83, R.drawable.ic_surah_84,
            R.drawable.ic_surah_85, R.drawable.ic_surah_86,
            R.drawable.ic_surah_87, R.drawable.ic_surah_88,
            R.drawable.ic_surah_89, R.drawable.ic_surah_90,
            R.drawable.ic_surah_91, R.drawable.ic_surah_92,
            R.drawable.ic_surah_93, R.drawable.ic_surah_94,
            R.drawable.ic_surah_95, R.drawable.ic_surah_96,
            R.drawable.ic_surah_97, R.drawable.ic_surah_98,
            R.drawable.ic_surah_99, R.drawable.ic_surah_100,
            R.drawable.ic_surah_101, R.drawable.ic_surah_102,
            R.drawable.ic_surah_103, R.drawable.ic_surah_104,
            R.drawable.ic_surah_105, R.drawable.ic_surah_106,
            R.drawable.ic_surah_107, R.drawable.ic_surah_108,
            R.drawable.ic_surah_109, R.drawable.ic_surah_110,
            R.drawable.ic_surah_111, R.drawable.ic_surah_112,
            R.drawable.ic_surah_113, R.drawable.ic_surah_114
        )

        /**
         * 30 entries with valid indexes 0 to 29, also duplicated from IxrerelAdapter.
         */
        private val JUZ_ICONS = intArrayOf(
            R.drawable.ic_juz_1, R.drawable.ic_juz_2,
            R.drawable.ic_juz_3, R.drawable.ic_juz_4,
            R.drawable.ic_juz_5, R.drawable.ic_juz_6,
            R.drawable.ic_juz_7, R.drawable.ic_juz_8,
            R.drawable.ic_juz_9, R.drawable.ic_juz_10,
            R.drawable.ic_juz_11, R.drawable.ic_juz_12,
            R.drawable.ic_juz_13, R.drawable.ic_juz_14,
            R.drawable.ic_juz_15, R.drawable.ic_juz_16,
            R.drawable.ic_juz_17, R.drawable.ic_juz_18,
            R.drawable.ic_juz_19, R.drawable.ic_juz_20,
            R.drawable.ic_juz_21, R.drawable.ic_juz_22,
            R.drawable.ic_juz_23, R.drawable.ic_juz_24,
            R.drawable.ic_juz_25, R.drawable.ic_juz_26,
            R.drawable.ic_juz_27, R.drawable.ic_juz_28,
            R.drawable.ic_juz_29, R.drawable.ic_juz_30,
        )
    }

    /**
     * A header maps to 0 and an entity item maps to 1. These are the numbers onCreateViewHolder
     * tests.
     */
    override fun getItemViewType(position: Int): Int {
        // Used as an expression without else, so this compiles only while HeaderItem and
        // IxrerelItem are the only ListItem types.
        return when (getItem(position)) {
            is HeaderItem -> 0
            is IxrerelItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 yields a header. Any other viewType gets a card holder.
        return if (viewType == 0) {
            // Despite its name, this is a plain View inflated from item_header, not a generated
            // binding.
            val binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header, parent, false)
            // ParagraphAdapter wraps the header view and is later used only through its itemView.
            ParagraphAdapter(binding)
        } else {
            val binding = IxrerelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The holder is given this adapter along with the binding, and onBindViewHolder reads
            // both back from it.
            PageNavigationAction(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below are correct only because getItemViewType sent each item class to the
        // matching holder type.
        when (val item = getItem(position)) {
            is HeaderItem -> {
                // The title view is looked up by id on every bind, because the header holder is
                // used only through its root view.
                val titleView = (holder as ParagraphAdapter).itemView
                    .findViewById<com.google.android.material.textview.MaterialTextView>(R.id.tvHeaderTitle)
                titleView.text = item.title
            }

            is IxrerelItem -> {
                val data = item.entity
                val binding = (holder as PageNavigationAction).binding
                // This is the adapter that was passed when the holder was created, which is this
                // same instance.
                val adapter = holder.adapter

                // The match is exact and case-sensitive. Every other category takes the juz table.
                val isSurah = data.category == "SURAH"
                // Falls back to the first surah icon when the index has no icon
                val iconRes = try {
                    // A surah with iconIndex 0 gets ic_surah_1. A juz with iconIndex 29 gets
                    // ic_juz_30, while a juz with iconIndex 30 throws and falls back to
                    // ic_surah_1.
                    if (isSurah) SURAH_ICONS[data.iconIndex] else JUZ_ICONS[data.iconIndex]
                } catch (e: IndexOutOfBoundsException) {
                    R.drawable.ic_surah_1
                }

                // The one-based number comes from iconIndex: index 9 shows "10".
                binding.title.text = (data.iconIndex + 1).toString()
                binding.caption.text = data.englishName;
                binding.subtitle.text = if (isSurah) "Ayat ${data.totalAyat} | ${data.surahRevealed}" else "Page No: ${data.pageNumber}"
                binding.badge.setImageResource(iconRes)

                // Only the exact value 1 shows the filled icon.
                val favoriteRes = if (data.favorite == 1)
                    R.drawable.ic_favorite
                else
                    R.drawable.ic_favorite_outline
                // The icon is set on every bind so that a recycled card does not keep the previous
                // row's icon.
                binding.btnFavorite.setImageResource(favoriteRes)

                // Both listeners are replaced on each bind so that a recycled card acts on the
                // entity bound here. The row uses flag 0.
                binding.item.setOnClickListener(
                    DebouncedClickListener(
                        500L,
                        MixedItemClickAction(adapter, data, 0)
                    )
                )
                // The favorite button uses flag 1 with the same 500L debounce interval.
                binding.btnFavorite.setOnClickListener(
                    DebouncedClickListener(
                        500L,
                        MixedItemClickAction(adapter, data, 1)
                    )
                )
            }
        }
    }

}
