package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether the audio screen shows its mini player header.
 */
class AudioQuranViewModel : ViewModel() {
    private val _isAudioDisplayable = MutableLiveData(false)
    val isAudioDisplayable: LiveData<Boolean> = _isAudioDisplayable

    fun setIsAudioDisplayable(displayable: Boolean) {
        _isAudioDisplayable.value = displayable
    }
}
