package app.binding

import android.widget.ProgressBar
import android.widget.TextView
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualPlayerBinding

// The spiritual player's progress and time views under the names its ticker uses.
class PlayerFragmentBinding(binding: FragmentSpiritualPlayerBinding) {
    @JvmField
    val progressBar: ProgressBar = binding.seekBar
    @JvmField
    val currentTimeText: TextView = binding.currentTimeText
    @JvmField
    val totalTimeText: TextView = binding.durationText
}
