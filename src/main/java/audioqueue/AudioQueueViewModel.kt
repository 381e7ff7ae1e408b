package audioqueue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import audiostate.SuraAudioState
import models.SuraPlayerData
import player.PlayRequest
import playerstate.PlayerStatus

/**
 * Shared by the audio tabs through their parent: the playing sura's state and the requests to play
 * the previous, next or same sura again, or to open it in the player.
 */
class AudioQueueViewModel : ViewModel() {
    val audioIsPlayedPreviousTrigger = MutableLiveData<Boolean>()
    val audioIsPlayedNextTrigger = MutableLiveData<Boolean>()
    val audioIsPlayedAgainTrigger = MutableLiveData<Boolean>()
    val openParaScreenTrigger = MutableLiveData<Boolean>()

    // The same requests for the juz list.
    val juzPlayedPreviousTrigger = MutableLiveData<Boolean>()
    val juzPlayedNextTrigger = MutableLiveData<Boolean>()
    val juzPlayedAgainTrigger = MutableLiveData<Boolean>()
    val openJuzScreenTrigger = MutableLiveData<Boolean>()

    val audioState = MutableLiveData<SuraAudioState>()
    val suraTrigger = MutableLiveData<SuraPlayerData>()
    val navigateTrigger = MutableLiveData<PlayRequest>()

    fun updateAudioState(state: SuraAudioState) {
        audioState.value = state
    }

    fun setSuraTrigger(data: SuraPlayerData) {
        suraTrigger.value = data
    }

    fun setNavigateTrigger(request: PlayRequest) {
        navigateTrigger.value = request
    }

    // Names the juz list uses for the members above
    val playerState get() = juzPlayedAgainTrigger
    val playerAction get() = juzPlayedNextTrigger
    val playerProgress get() = juzPlayedPreviousTrigger
    val playerDismissed get() = openJuzScreenTrigger
    val forceScrollToCurrentParaTrigger get() = juzPlayedAgainTrigger
    val nextParaTrigger get() = juzPlayedNextTrigger
    val prevParaTrigger get() = juzPlayedPreviousTrigger
    val playXParaTrigger get() = openJuzScreenTrigger

    // Names the sura list uses for its requests
    val paraNumber get() = openParaScreenTrigger
    val downloadProgress get() = audioIsPlayedPreviousTrigger
    val downloadStatus get() = audioIsPlayedAgainTrigger
    val deleteSuraAudio get() = audioIsPlayedNextTrigger
    fun updatePlayerStatus(status: PlayerStatus) =
        updateAudioState(SuraAudioState(status.paraName, status.isBuffering, status.isPlaying))
    fun requestPlaybackAction(request: PlayRequest) = setNavigateTrigger(request)
    fun updatePlaybackInfo(request: PlayRequest) = setNavigateTrigger(request)
}
