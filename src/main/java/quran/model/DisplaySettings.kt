package quran.model

import page.SectionHeader

/**
 * One 15-line page: its sura sections, para and page numbers and the icons shown with it.
 */
class DisplaySettings {
    val headers = ArrayList<SectionHeader>()
    var paraNumber = 0
    var paraName = ""
    var paraIcon = 0
    var pageNumber = 0
    var suraIcon = 0
    var isPageMode = false
    var isRukuEnabled = false
    var rukuNumber = 0

    // The page as a list row: its id, its sections and the display state it was built for.
    var id = 0L
    var title = ""
    var isSelected = false
    var isEnable = true
    var isVisible = true
    var items: List<Any> = emptyList()
    var leftImageUrl: Any? = null
    var rightImageUrl: Any? = null
    var darkMode = false
    var arabicTextSize = 0
    // Uthmani script (true) or Indo-Pak.
    var arabicFormat = false
    var isAudioPlaying = false
    var textSize: Int
        get() = arabicTextSize
        set(value) {
            arabicTextSize = value
        }
    var isNightMode: Boolean
        get() = arabicFormat
        set(value) {
            arabicFormat = value
        }
    val ayahs: List<SectionHeader> get() = headers

    /** A copy with copies of its sections, so state set on it leaves this page as it is. */
    fun copy(): DisplaySettings = DisplaySettings().also { page ->
        headers.mapTo(page.headers) { it.copy() }
        page.paraNumber = paraNumber
        page.paraName = paraName
        page.paraIcon = paraIcon
        page.pageNumber = pageNumber
        page.suraIcon = suraIcon
        page.isPageMode = isPageMode
        page.isRukuEnabled = isRukuEnabled
        page.rukuNumber = rukuNumber
        page.id = id
        page.title = title
        page.isSelected = isSelected
        page.isEnable = isEnable
        page.isVisible = isVisible
        page.items = items
        page.leftImageUrl = leftImageUrl
        page.rightImageUrl = rightImageUrl
        page.darkMode = darkMode
        page.arabicTextSize = arabicTextSize
        page.arabicFormat = arabicFormat
        page.isAudioPlaying = isAudioPlaying
    }
}
