/*
 * Holds one ayah with its Arabic texts, translations and position data, plus display flags set for
 * the row that shows it. The snake_case constructor properties store the data. The camelCase
 * properties below only read or write those same fields, so both names always agree. The secondary
 * constructor fills the database fields and leaves both Arabic texts empty and the display state
 * at defaults.
 */
package app.model

/**
 * As a data class, equals, hashCode and copy use only these constructor properties, so changing a
 * var such as isDarkMode also changes equality.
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

    ) {
    // Built from a database row under the names the view model passes.
    constructor(
        ayaIndex: Int, suraNumber: Int, ayaNumber: Int, engKanzulIrfan: String, urduKanzulIrfan: String,
        isRuku: Boolean, isSajda: Boolean, paraNumber: Int, suraRukuNumber: Int, sajdaNumber: Int,
        paraRukuNumber: Int, totalRuku: Int, pageNumber: Int,
    ) : this(
        ayaIndex, suraNumber, ayaNumber, "", "", engKanzulIrfan, urduKanzulIrfan, isRuku, isSajda,
        paraNumber, suraRukuNumber, sajdaNumber, paraRukuNumber, totalRuku, pageNumber,
    )

    /**
     * These aliases add no state, so they take no part in equals or copy.
     */
    val ayaIndex get() = aya_index
    val suraNumber get() = sura_number
    val ayaNumber get() = aya_number
    /**
     * The setter writes through to indopak_text, so assigning either name updates the same value.
     */
    var indopakText: CharSequence
        get() = indopak_text
        set(value) { indopak_text = value }
    /**
     * The setter writes through to uthmani_text, so assigning either name updates the same value.
     */
    var uthmaniText: CharSequence
        get() = uthmani_text
        set(value) { uthmani_text = value }
    val engKanzulIrfan get() = eng_kanzul_irfan
    val urduKanzulIrfan get() = urdu_kanzul_irfan
    val paraNumber get() = para_number
    val suraRukuNumber get() = sura_ruku_number
    val sajdaNumber get() = sajda_number
    val paraRukuNumber get() = para_ruku_number
    val totalRuku get() = total_ruku
    val pageNumber get() = page_number
    /**
     * The setter writes through to sura_verses, which headerNumber also reads.
     */
    var suraVerses: Int
        get() = sura_verses
        set(value) { sura_verses = value }

    // The names the line-by-line rows read.
    val chapterNo get() = sura_number
    val ayaNo get() = aya_number
    val indoPakText get() = indopak_text
    val arabicText get() = uthmani_text
    val translation get() = eng_kanzul_irfan
    val altTranslation get() = urdu_kanzul_irfan
    val isSuraChanged get() = isSuraChange
    val useArabicFont get() = isUthmaniFormat
    val useAltColors get() = isDarkMode
    val fontSizeLevel get() = arabicTextSize
    val translationMode get() = translationLanguageType
    /**
     * The header number is sura_verses, not the sura number.
     */
    val headerNumber get() = sura_verses
    val headerImageRes get() = suraIcon
    val isActive get() = isCurrentItemActive
    /**
     * isMarked reads isCurrentItemPlaying, not isCurrentItemActive.
     */
    val isMarked get() = isCurrentItemPlaying
    /**
     * isToggled reads the bookmark flag isAyatBookmarked.
     */
    val isToggled get() = isAyatBookmarked
}
