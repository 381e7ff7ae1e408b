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
}
