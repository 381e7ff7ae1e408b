package app.model

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable display fields such as isDarkMode and arabicTextSize. So two instances for the same aya
 * compare unequal when their display state differs.
 */
data class QuranTranslateModel(
    val ayaIndex: Int = 0,
    val suraNumber: Int = 0,
    val ayaNumber: Int = 0,
    var indopakText: CharSequence = "",
    var uthmaniText: CharSequence = "",
    val engKanzulIrfan: String = "",
    val urduKanzulIrfan: String = "",
    val isRuku: Boolean = false,
    val isSajda: Boolean = false,
    val paraNumber: Int = 0,
    val suraRukuNumber: Int = 0,
    val sajdaNumber: Int = 0,
    val paraRukuNumber: Int = 0,
    val totalRuku: Int = 0,
    val pageNumber: Int = 0,

    var isDarkMode: Boolean = false,
    var isUthmaniFormat: Boolean = false,
    var arabicTextSize: Int = 0,
    var paraIcon: Int = 2131166098,
    var suraIcon: Int = 2131166136,
    var suraVerses: Int = 0,
    var isSuraChange: Boolean = false,
    var isAyatBookmarked: Boolean = false,
    var translationLanguageType: Int = 0,
    var ayatCopyIndoPak: String = "",
    var ayatCopyUthmani: String = "",

    val isCurrentItemActive: Boolean = false,
    val isCurrentItemPlaying: Boolean = false,

    )
