package listeners

import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem

// Actions on one dhikr or dua row
interface AzkaarActionListener {
    fun share(item: AlnotixItem)

    fun copy(item: AlnotixItem)

    fun toggleFavorite(item: AlnotixItem, position: Int)

    fun onItemRemoved(position: Int)
}
