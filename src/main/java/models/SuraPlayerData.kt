package models

// Selection state of a sura row: selected, loading, its position and whether it auto-plays.
data class SuraPlayerData(
    var isSuraSelected: Boolean = false,
    var isSuraLoading: Boolean = false,
    var suraPosition: Int = -1,
    var isAutoPlay: Boolean = false
)
