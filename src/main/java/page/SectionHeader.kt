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
    var isAudioPlaying = false
    var textSize = 0
    var isNightMode = false

    fun copy(): SectionHeader = SectionHeader().also {
        it.pageText = pageText
        it.pageTextUthmani = pageTextUthmani
        it.isPageMode = isPageMode
        it.suraNameArabic = suraNameArabic
        it.suraNumber = suraNumber
        it.suraIcon = suraIcon
        it.isSuraStart = isSuraStart
        it.isRukuEnabled = isRukuEnabled
        it.rukuNumber = rukuNumber
        it.isAudioPlaying = isAudioPlaying
        it.textSize = textSize
        it.isNightMode = isNightMode
    }
}
