/*
 * Day-label and Hijri date text, forwarded unchanged to the dates package's formatters.
 */
package formatting

import dates.gregorianDateText
import dates.hijriDateText

fun formatDayLabel(dayOffset: Int) = gregorianDateText(dayOffset)

fun formatDate(adjustment: Int) = hijriDateText(adjustment)
