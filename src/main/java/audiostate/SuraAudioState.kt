package audiostate

// The sura shown as playing in the audio tabs.
data class SuraAudioState(
    var suraName: String = "",
    var isLoading: Boolean = false,
    var isPlaying: Boolean = false
)
