package app.alnotix.ui

import androidx.recyclerview.widget.DiffUtil
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.easy.quranapp.onetooneclass.presentation.features.hadith.models.HadithItem
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixDisplayItem
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import app.prayer.ConventionItem
import app.prayer.PrayerTimeModel

/**
 * type: 0=AlnotixListItem, 1=HadithItem, 2=SyvoRixItem, 3=SyvoRixDisplayItem, 4=ConventionItem, 5=PrayerTimeModel
 */
class AlnotixItemDiffCallback(private val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Each type code casts both items to one model class, so mixed classes throw
     * ClassCastException. Every code above 4 is treated as PrayerTimeModel.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (type) {
        0 -> (oldItem as AlnotixListItem) == (newItem as AlnotixListItem)
        1 -> (oldItem as HadithItem) == (newItem as HadithItem)
        2 -> (oldItem as SyvoRixItem) == (newItem as SyvoRixItem)
        3 -> (oldItem as SyvoRixDisplayItem) == (newItem as SyvoRixDisplayItem)
        4 -> (oldItem as ConventionItem) == (newItem as ConventionItem)
        else -> {
            val o = oldItem as PrayerTimeModel
            val n = newItem as PrayerTimeModel
            // Prayer rows count as the same item when their names match. Toggling the alarm
            // state or current-prayer flag is therefore seen as a content change, not a
            // removal plus an insertion.
            o.prayerName == n.prayerName
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (type) {
        // The other types use equals for both identity and contents, so any changed field replaces
        // the whole row.
        0 -> (oldItem as AlnotixListItem) == (newItem as AlnotixListItem)
        1 -> (oldItem as HadithItem) == (newItem as HadithItem)
        2 -> (oldItem as SyvoRixItem) == (newItem as SyvoRixItem)
        3 -> (oldItem as SyvoRixDisplayItem) == (newItem as SyvoRixDisplayItem)
        4 -> (oldItem as ConventionItem) == (newItem as ConventionItem)
        else -> (oldItem as PrayerTimeModel) == (newItem as PrayerTimeModel)
    }
}
