package playerstate

// The juz list's name for the playing row's state; the audio tabs show it as a SuraAudioState.
data class PlayerStatus(
    var paraName: String = "",
    var isBuffering: Boolean = false,
    var isPlaying: Boolean = false
)
