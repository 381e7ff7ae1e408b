package app.model

/**
 * What the player service reports when an item starts: which sura or para plays, from which
 * index, and the item's duration and position in milliseconds.
 */
data class AudioResult(
    val audioFilePosition: Int,
    val mediaListIndex: Int,
    val isRepeating: Boolean,
    val startIndex: Int,
    val duration: Long,
    val currentPlayTime: Long
) {
    val position get() = startIndex
    val playedIndex get() = startIndex

    // The player screen's names: the list index played, whether a sura plays, and the times.
    val lineIndex get() = startIndex
    val fromSura get() = isRepeating
    val paraIndex get() = audioFilePosition
    val suraIndex get() = audioFilePosition
    val positionMs get() = currentPlayTime
    val durationMs get() = duration
}
