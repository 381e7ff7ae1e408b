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
}
