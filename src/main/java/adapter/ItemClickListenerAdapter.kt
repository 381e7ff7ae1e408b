/*
 * Fills a calendar grid with one centred TextView for each date. Each cell shows the Gregorian day
 * of the month above the Hijri day, and the Hijri day can be shifted by an adjustment given by the
 * caller.
 */
package adapter

import android.content.Context
import android.graphics.Typeface
import android.icu.util.IslamicCalendar
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import java.util.Calendar
import java.util.Date

/**
 * Day cells of the calendar grid: the Gregorian day over the Hijri day (moved by adjustment days).
 * Days outside monthIndex are dimmed and today is bold.
 */
class ItemClickListenerAdapter(
    private val context: Context,
    private val dates: List<Date>,
    private val monthIndex: Int,
    private val adjustment: Int
) : BaseAdapter() {

    /**
     * The grid has exactly one cell for each date the caller passed in, so the list decides which
     * days show, including days of the neighbouring months.
     */
    override fun getCount() = dates.size

    override fun getItem(position: Int): Any = dates[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * A recycled view is reused only when it is a TextView, so every returned cell is a TextView
     * whose text, alpha and typeface are set again here.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cell = convertView as? TextView ?: TextView(context).apply { gravity = Gravity.CENTER }
        val day = Calendar.getInstance().apply { time = dates[position] }
        // The adjustment is added to the ICU IslamicCalendar day, and add rolls the date over
        // month ends. For example, an adjustment of -1 on Hijri day 1 shows the last day of the
        // previous Hijri month.
        val hijri = IslamicCalendar().apply {
            time = dates[position]
            add(IslamicCalendar.DAY_OF_MONTH, adjustment)
        }
        val today = Calendar.getInstance()
        cell.text = "${day.get(Calendar.DAY_OF_MONTH)}\n${hijri.get(IslamicCalendar.DAY_OF_MONTH)}"
        // Calendar.MONTH counts from zero, so monthIndex must too; for example, a monthIndex of 0
        // keeps the January days at full opacity.
        cell.alpha = if (day.get(Calendar.MONTH) == monthIndex) 1f else 0.4f
        // A cell is today only when both the year and the day of the year match the current date.
        cell.setTypeface(null, if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) Typeface.BOLD else Typeface.NORMAL)
        return cell
    }
}
