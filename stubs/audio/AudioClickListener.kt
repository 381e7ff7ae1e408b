// Stand-in name (R8-merged) for the spiritual audio item click callback.
package audio

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem

interface AudioClickListener {
    fun onAudioClick(item: SpiritualAudiosItem)
}
