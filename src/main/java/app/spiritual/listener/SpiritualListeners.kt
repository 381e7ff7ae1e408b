package app.spiritual.listener

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem

// A tapped item of a section preview
interface SpiritualAudioListener {
    fun onSpiritualChildClick(item: SpiritualAudiosItem)

    fun onSpiritualAudioClick(item: SpiritualAudiosItem) = onSpiritualChildClick(item)
}

// The spiritual home: "see all" of a section and a tapped item with its section
interface SpiritualListener {
    fun onSeeAllClick(type: SpiritualParentType)

    fun onSpiritualClick(parent: SpiritualParentItem, item: SpiritualAudiosItem)
}
