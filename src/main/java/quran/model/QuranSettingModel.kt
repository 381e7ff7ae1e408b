package quran.model

/** One option row of the reader settings list. */
data class QuranSettingModel(
    val id: Int,
    val title: String,
    val isSelected: Boolean = false,
    val isEnable: Boolean = true,
    val isVisible: Boolean = true,
)
