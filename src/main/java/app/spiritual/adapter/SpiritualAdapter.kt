/*
 * Builds the spiritual home screen as a list of sections, one per SpiritualParentType, each
 * holding its own horizontal child list. getItemViewType maps the section type to 1–4.
 * onCreateViewHolder uses that number to inflate the matching section layout and attach one shared
 * child adapter for the type. onBindViewHolder then fills that child adapter with the first few
 * entries and sends child taps back to the SpiritualListener together with the parent section. The
 * child adapters are lazy fields kept for the life of this adapter, so each section type always
 * uses the same child adapter instance.
 */
package app.spiritual.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.easy.quranapp.onetooneclass.databinding.SpiritualSectionDarsBinding
import com.easy.quranapp.onetooneclass.databinding.SpiritualSectionDhikrBinding
import com.easy.quranapp.onetooneclass.databinding.SpiritualSectionFavoriteBinding
import com.easy.quranapp.onetooneclass.databinding.SpiritualSectionQuranBinding
import app.spiritual.listener.SpiritualListener
import app.spiritual.listener.SpiritualAudioListener
import app.ui.listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem

class SpiritualAdapter constructor(
    private val clickListener: SpiritualListener
) : ListAdapter<SpiritualParentItem, app.spiritual.adapter.SpiritualParentHolder>(DIFF_CALLBACK) {

    /**
     * Each child adapter is built on first use and serves every section holder of its type, so
     * binding a section of a type replaces the list that all of that type's holders display.
     */
    private val quranAdapter by lazy { QuranChildAdapter(QuranChildAdapter.DIFF_CALLBACK) }
    private val dhikrAdapter by lazy { DhikrChildAdapter(DhikrChildAdapter.DIFF_CALLBACK) }
    private val darsAdapter by lazy { DarsChildAdapter(DarsChildAdapter.DIFF_CALLBACK) }
    private val favoriteAdapter by lazy { FavoriteChildAdapter(FavoriteChildAdapter.DIFF_CALLBACK) }

    /**
     * The numbers must stay in step with the branches in onCreateViewHolder and onBindViewHolder,
     * which pick layouts and bindings by these same values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].type) {
            SpiritualParentType.QURAN_RECITATION -> 1
            SpiritualParentType.SPIRITUAL_DHIKR -> 2
            SpiritualParentType.SPIRITUAL_DARS -> 3
            SpiritualParentType.FAVORITE -> 4
        }
    }

    override fun onBindViewHolder(holder: app.spiritual.adapter.SpiritualParentHolder, position: Int) {
        Log.e("SpiritualHolderTAG", "onBindViewHolder: SpiritualAdapter")
        val data = getItem(position)

        holder.run {
            // itemViewType is the value getItemViewType returned when this holder was created, so
            // it matches the binding class cast below.
            when (itemViewType) {
                1 -> {
                    (binding as? SpiritualSectionQuranBinding)?.apply {
                        // A null or empty quranList hides only the inner list; the section header
                        // and See all button stay visible.
                        if (data.quranList.isNullOrEmpty())
                            list.visibility = View.GONE
                        else list.visibility = View.VISIBLE

                        btnSeeAll.setOnClickListener(
                            DebouncedClickListener(500L) {
                                clickListener.onSeeAllClick(SpiritualParentType.QURAN_RECITATION)
                            }
                        )

                        // Only a preview is shown: 10 recitations give the first 4, and a null
                        // list clears the child adapter.
                        quranAdapter.submitList(data.quranList?.take(4))
                        // The listener is replaced on each bind so child taps report this
                        // section's data; the child cards read it when tapped, so they always get
                        // the latest one.
                        quranAdapter.clickListener = object : SpiritualAudioListener {
                            override fun onSpiritualChildClick(item: SpiritualAudiosItem) {
                                clickListener.onSpiritualClick(data, item)
                            }
                        }
                    }
                }
                2 -> {
                    (binding as? SpiritualSectionDhikrBinding)?.apply {
                        // Unlike the other sections, dhikr hides its whole container when empty,
                        // not only the inner list.
                        if (data.dhikrList.isNullOrEmpty())
                            container.visibility = View.GONE
                        else container.visibility = View.VISIBLE

                        btnSeeAll.setOnClickListener(
                            DebouncedClickListener(500L) {
                                clickListener.onSeeAllClick(SpiritualParentType.SPIRITUAL_DHIKR)
                            }
                        )

                        // The dhikr preview keeps up to 5 entries.
                        dhikrAdapter.submitList(data.dhikrList?.take(5))
                        dhikrAdapter.clickListener = object : SpiritualAudioListener {
                            override fun onSpiritualChildClick(item: SpiritualAudiosItem) {
                                clickListener.onSpiritualClick(data, item)
                            }
                        }
                    }
                }
                3 -> {
                    (binding as? SpiritualSectionDarsBinding)?.apply {
                        if (data.darsList.isNullOrEmpty())
                            list.visibility = View.GONE
                        else list.visibility = View.VISIBLE

                        btnSeeAll.setOnClickListener(
                            DebouncedClickListener(500L) {
                                clickListener.onSeeAllClick(SpiritualParentType.SPIRITUAL_DARS)
                            }
                        )

                        // The dars preview is capped at 4, the same as Quran.
                        darsAdapter.submitList(data.darsList?.take(4))
                        darsAdapter.clickListener = object : SpiritualAudioListener {
                            override fun onSpiritualChildClick(item: SpiritualAudiosItem) {
                                clickListener.onSpiritualClick(data, item)
                            }
                        }
                    }
                }
                4 -> {
                    (binding as? SpiritualSectionFavoriteBinding)?.apply {
                        if (data.favoriteList.isNullOrEmpty())
                            list.visibility = View.GONE
                        else list.visibility = View.VISIBLE

                        btnSeeAll.setOnClickListener(
                            DebouncedClickListener(500L) {
                                clickListener.onSeeAllClick(SpiritualParentType.FAVORITE)
                            }
                        )

                        // Favorites show at most 3, so 7 favorites display the first 3, and See
                        // all leads to the rest.
                        favoriteAdapter.submitList(data.favoriteList?.take(3))
                        favoriteAdapter.clickListener = object : SpiritualAudioListener {
                            override fun onSpiritualChildClick(item: SpiritualAudiosItem) {
                                clickListener.onSpiritualClick(data, item)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): app.spiritual.adapter.SpiritualParentHolder {
        val inflater = LayoutInflater.from(parent.context)
        Log.e("SpiritualHolderTAG", "onCreateViewHolder: SpiritualAdapter")

        // Each branch wires the inner RecyclerView to its lazy child adapter at creation, so
        // binding only has to submit lists.
        return when (viewType) {
            1 -> {
                val binding = SpiritualSectionQuranBinding.inflate(inflater, parent, false)

                binding.list.adapter = quranAdapter
                SpiritualParentHolder(binding)
            }
            2 -> {
                val binding = SpiritualSectionDhikrBinding.inflate(inflater, parent, false)
                binding.list.adapter = dhikrAdapter
                SpiritualParentHolder(binding)
            }
            3 -> {
                val binding = SpiritualSectionDarsBinding.inflate(inflater, parent, false)

                binding.list.adapter = darsAdapter
                SpiritualParentHolder(binding)
            }
            4 -> {
                val binding = SpiritualSectionFavoriteBinding.inflate(inflater, parent, false)

                binding.list.adapter = favoriteAdapter
                SpiritualParentHolder(binding)
            }
            else -> {
                // getItemViewType returns only 1–4, so this dhikr layout is reached only for a
                // number that it never returns.
                val binding = SpiritualSectionDhikrBinding.inflate(inflater, parent, false)
                binding.list.adapter = dhikrAdapter
                SpiritualParentHolder(binding)
            }
        }

    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpiritualParentItem>() {
            // Sections match on type alone, so each type is treated as one row and a changed child
            // list shows up as a content change.
            override fun areItemsTheSame(oldItem: SpiritualParentItem, newItem: SpiritualParentItem) =
                oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: SpiritualParentItem, newItem: SpiritualParentItem) =
                oldItem == newItem
        }
    }
}
