package quran.model

/**
 * One section row of a 15-line page in QuranItemAdapter: its text in both scripts and the
 * display state it is shown with.
 */
data class ParagraphModel(
    val indoPakText: CharSequence? = null,
    val uthmaniText: CharSequence? = null,
    val pageNumber: Int = 0,
    val juzNumber: Int = 0,
    val iconRes: Int = 0,
    val isFavorite: Boolean = false,
    val isPlaying: Boolean = false,
    val isUthmaniMode: Boolean = false,
    val textSizeLevel: Int = 0,
)
