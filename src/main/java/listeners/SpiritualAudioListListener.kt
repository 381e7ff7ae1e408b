package listeners

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem

// A tapped item of a full list, with the list it plays through
interface SpiritualAudioListListener {
    fun onAudioSelected(audioItem: SpiritualAudiosItem, playables: List<SpiritualAudiosItem>)
}
