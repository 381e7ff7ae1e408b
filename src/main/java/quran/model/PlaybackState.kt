package quran.model

/**
 * Which list row plays: the row index, the list it came from (2 audio), whether it plays and
 * whether its zip is being extracted.
 */
data class PlaybackState(
    var currentIndex: Int = 0,
    var sourceFrom: Int = 0,
    var isPlaying: Boolean = false,
    var isExtracting: Boolean = false
) {
    val isProgressBarShow get() = isExtracting
}
