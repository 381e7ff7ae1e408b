package download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.AudioResult

/**
 * Shared by the host activity's screens and QuranAudioPlayerService: the item the service
 * started last.
 */
class SuraDownloadViewModel : ViewModel() {
    val downloadState = MutableLiveData<AudioResult>()
    val downloadProgress get() = downloadState
    val selectedItem get() = downloadState
    val playbackState get() = downloadState
}
