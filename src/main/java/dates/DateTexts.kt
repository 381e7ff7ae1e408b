/*
 * Formats today's Gregorian and Hijri dates as text, each shifted by a number of days.
 */
package dates

import android.icu.util.IslamicCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Indexed by IslamicCalendar.MONTH, which runs from 0 (Muharram) to 11.
 */
private val hijriMonths = arrayOf(
    "Muharram", "Safar", "Rabi-ul-Awwal", "Rabi-us-Sani", "Jamadi-ul-Awwal", "Jamadi-us-Sani",
    "Rajab", "Shaban", "Ramadan", "Shawal", "Zil-Qadah", "Zul-Hijah"
)

/**
 * Today plus dayOffset days, e.g. "Fri, 15 Mar, 2024".
 */
fun gregorianDateText(dayOffset: Int = 0): String {
    val calendar = Calendar.getInstance()
    // The add rolls over month and year ends, e.g. 31 Dec plus 1 gives 1 Jan of the next year; a
    // negative offset goes back.
    calendar.add(Calendar.DAY_OF_YEAR, dayOffset)
    // Locale.ENGLISH keeps the day and month names English whatever the device locale.
    return SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH).format(calendar.time)
}

/**
 * The Hijri date of today moved by adjustment days, e.g. "5 Ramadan 1445".
 */
fun hijriDateText(adjustment: Int): String {
    val calendar = IslamicCalendar()
    calendar.add(IslamicCalendar.DAY_OF_MONTH, adjustment)
    return "${calendar.get(IslamicCalendar.DAY_OF_MONTH)} ${hijriMonths[calendar.get(IslamicCalendar.MONTH)]} " +
            "${calendar.get(IslamicCalendar.YEAR)}"
}
