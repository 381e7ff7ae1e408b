package app.model

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable display fields such as isDarkMode and arabicTextSize. So two instances for the same aya
 * compare unequal when their display state differs.
 */
data class QuranTranslateModel(
    val aya_index: Int = 0,
    val sura_number: Int = 0,
    val aya_number: Int = 0,
    var indopak_text: CharSequence = "",
    var uthmani_text: CharSequence = "",
    val eng_kanzul_irfan: String = "",
    val urdu_kanzul_irfan: String = "",
    val isRuku: Boolean = false,
    val isSajda: Boolean = false,
    val para_number: Int = 0,
    val sura_ruku_number: Int = 0,
    val sajda_number: Int = 0,
    val para_ruku_number: Int = 0,
    val total_ruku: Int = 0,
    val page_number: Int = 0,

    var isDarkMode: Boolean = false,
    var isUthmaniFormat: Boolean = false,
    var arabicTextSize: Int = 0,
    var paraIcon: Int = 2131166098,
    var suraIcon: Int = 2131166136,
    var sura_verses: Int = 0,
    var isSuraChange: Boolean = false,
    var isAyatBookmarked: Boolean = false,
    var translationLanguageType: Int = 0,
    var ayatCopyIndoPak: String = "",
    var ayatCopyUthmani: String = "",

    val isCurrentItemActive: Boolean = false,
    val isCurrentItemPlaying: Boolean = false,

    )
