package page

/**
 * One sura's share of a 15-line page: its text in both scripts, and its name when it starts there.
 */
class SectionHeader {
    var pageText: CharSequence = ""
    var pageTextUthmani: CharSequence = ""
    var isPageMode = false
    var suraNameArabic = ""
    var suraNumber = 0
    var suraIcon = 0
    var isSuraStart = false
    var isRukuEnabled = false
    var rukuNumber = 0
}
