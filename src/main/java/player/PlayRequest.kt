package player

// A request to show a sura or juz as playing; from tells which code path sent it.
data class PlayRequest(
    val paraName: String,
    val isAutoPlay: Boolean,
    val isPlaying: Boolean,
    val from: Int
)
