/*
 * Displays a Gregorian month grid with a two-month Hijri header, and offers a dialog for moving
 * the Hijri dates by whole days. The prev and next buttons step monthOffset and call
 * updateCalendar. updateCalendar rebuilds the grid from today plus that offset and reads the
 * stored day adjustment on every call. showAdjustmentDialog highlights the stored value and tracks
 * the chosen option; on Apply it saves the value to preferences, redraws and then runs the
 * caller's callback. The grid gets no adapter until something first calls updateCalendar, since
 * init only wires the buttons.
 */
package com.easy.quranapp.onetooneclass.presentation.features.calendar.view

import com.easy.quranapp.onetooneclass.presentation.features.calendar.CalendarActionHandler
import adapter.ItemClickListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.icu.util.IslamicCalendar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.CalendarViewBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.calendar.CalendarUpdateAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is built with attributes, as
 * when it is inflated from XML.
 */
class CalenderView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding: CalendarViewBinding
    /**
     * Created on first use, which is the first redraw or dialog, not at construction.
     */
    private val diComponent by lazy { DIComponent() }

    /**
     * Always counted from today's month, because each redraw starts from a fresh Calendar;
     * updateCalendar resets it to 0 when called with no flags.
     */
    var monthOffset = 0  // months away from the current month

    /**
     * Indexed by IslamicCalendar's 0-based MONTH, so index 0 must stay Muharram and the array must
     * hold all 12 names in order.
     */
    private val monthNames = arrayOf(
        "Muharram", "Safar", "Rabi-ul-Awwal", "Rabi-us-Sani",
        "Jamadi-ul-Awwal", "Jamadi-us-Sani", "Rajab", "Shaban", "Ramadan",
        "Shawal", "Zil-Qadah", "Zul-Hijah"
    )

    init {
        // Passing this as parent without attaching it lets the root's layout params be resolved
        // for a LinearLayout before addView.
        val view = LayoutInflater.from(context).inflate(R.layout.calendar_view, this, false)
        addView(view)

        // bind throws with the resource name when the layout lacks one of the views, so a
        // mismatched layout fails at construction rather than on first use.
        binding = CalendarViewBinding.bind(view)

        // Each click moves the offset by exactly one month and redraws.
        binding.nextButton.setOnClickListener { updateCalendar(next = true) }
        binding.prevButton.setOnClickListener { updateCalendar(prev = true) }
        binding.currentDate.isSelected = true
    }

    /**
     * With neither flag set, no offset is applied, monthOffset is reset to 0 and today's month is
     * shown.
     */
    fun updateCalendar(
        prev: Boolean = false, next: Boolean = false
    ) {
        val dates = ArrayList<Date>()
        val cal = Calendar.getInstance()
        // Read on every redraw, so a newly saved adjustment shows at the next call.
        val adjustment = diComponent.getQuranRepository().calendarAdjustmentsCount
        // The stored adjustment moves the Hijri dates by whole days.
        val islamicCalendar = IslamicCalendar()
        islamicCalendar.add(Calendar.DAY_OF_MONTH, adjustment)

        // The offset changes before it is used: from 0, prev makes it -1 and moves cal back one
        // month; a later next brings it back to 0.
        if (!prev && !next) monthOffset = 0
        if (prev) {
            cal.add(Calendar.MONTH, --monthOffset)
            islamicCalendar.add(Calendar.MONTH, monthOffset)
        }
        if (next) {
            cal.add(Calendar.MONTH, ++monthOffset)
            islamicCalendar.add(Calendar.MONTH, monthOffset)
        }

        // The clone walks through the grid days, while cal keeps the displayed month for the day
        // count and the Gregorian header.
        val clonedCal = (cal.clone() as Calendar)
        // Calendar.add(MONTH) clamps the day of month, for example a 31st moved into a 30-day
        // month becomes the 30th, so this month index is still the intended one.
        val monthStartIndex = clonedCal.get(Calendar.MONTH)
        clonedCal[Calendar.DAY_OF_MONTH] = 1
        // Hijri header is taken from the 1st of the displayed Gregorian month.
        islamicCalendar.time = clonedCal.time
        // Example: with adjustment -1, a 1st that falls on the first day of a Hijri month is read
        // as the last day of the month before, which changes the header's first name.
        islamicCalendar.add(Calendar.DAY_OF_MONTH, adjustment)

        // days of the previous month shown before the 1st, weeks starting on Sunday
        val days = (clonedCal[Calendar.DAY_OF_WEEK] + 6) % 7
        clonedCal.add(Calendar.DAY_OF_MONTH, -days)

        val maxDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Fills through the month's last day. Example: 3 leading days plus 31 days stop at 34
        // entries.
        while (dates.size < maxDaysInMonth + days) {
            dates.add(clonedCal.time)
            clonedCal.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Pads with days of the next month to whole weeks, so 34 entries become 35.
        while (dates.size % 7 != 0) {
            dates.add(clonedCal.time)
            clonedCal.add(Calendar.DAY_OF_MONTH, 1)
        }

        // A new adapter replaces the old one on each redraw.
        binding.grid.adapter = ItemClickListenerAdapter(context, dates, monthStartIndex, adjustment)
        binding.gridHeaderName.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(cal.time)

        val islamicStartMonth = islamicCalendar.get(Calendar.MONTH)
        // Stepping forward one month and then back again gives the following Hijri month. Reading
        // the year after the step back takes it from the start month, so Zul-Hijah/Muharram shows
        // the year of Zul-Hijah.
        islamicCalendar.add(Calendar.MONTH, 1)
        val islamicEndMonth = islamicCalendar.get(Calendar.MONTH)
        islamicCalendar.add(Calendar.MONTH, -1)
        val islamicYear = islamicCalendar.get(Calendar.YEAR)

        val headerText = "${monthNames[islamicStartMonth]}/${monthNames[islamicEndMonth]} $islamicYear"
        binding.currentDate.text = headerText
    }

    fun showAdjustmentDialog(inflater: LayoutInflater, actionHandler: () -> Unit) {
        // Inflated with no parent, so the dialog supplies the layout params.
        val dialogView = inflater.inflate(R.layout.fragment_calendar_adjustment, null, false)

        // Each required view throws with its resource name if it is missing; daysContainer,
        // adjustmentTitle and adjustmentSubtitle are looked up only to check that they exist.
        val btnCancel = ViewBindings.findChildViewById<MaterialButton>(dialogView, R.id.btnCancel)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.btnCancel))
        val btnApply = ViewBindings.findChildViewById<MaterialButton>(dialogView, R.id.btnApply)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.btnApply))
        ViewBindings.findChildViewById<ConstraintLayout>(dialogView, R.id.daysContainer)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.daysContainer))

        val dayMinus2 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDayMinus2)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDayMinus2))
        val dayMinus1 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDayMinus1)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDayMinus1))
        val day0 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDay0)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDay0))
        val dayPlus1 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDayPlus1)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDayPlus1))
        val dayPlus2 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDayPlus2)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDayPlus2))
        val dayPlus3 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDayPlus3)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDayPlus3))
        val dayPlus4 = ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.calenderDayPlus4)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.calenderDayPlus4))
        ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.adjustmentTitle)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.adjustmentTitle))
        ViewBindings.findChildViewById<MaterialTextView>(dialogView, R.id.adjustmentSubtitle)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.adjustmentSubtitle))

        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        val alertDialog = AlertDialog.Builder(context)
            .setView(dialogView as ConstraintLayout)
            .create().apply {
                window!!.setBackgroundDrawableResource(R.drawable.simple_dialog_bg)
            }

        val dateOptions =
            listOf(dayMinus2, dayMinus1, day0, dayPlus1, dayPlus2, dayPlus3, dayPlus4)

        var adjustment = 0
        // Options are matched by their text, so each option's text must read as its number, like
        // "-1". If the stored value matches no option, nothing is highlighted, but the value is
        // still kept.
        adjustment = highlightSelectedDay(
            diComponent.quranRepository.calendarAdjustmentsCount.toString(), dateOptions
        )

        // The value kept is the option's day count, -2 to 4, its position less DEFAULT_OFFSET.
        dateOptions.forEachIndexed { index, option ->
            option.setOnClickListener { adjustment = highlightSelectedDay((index - DEFAULT_OFFSET).toString(), dateOptions) }
        }

        btnApply.setOnClickListener {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. The write comes before updateCalendar so that the redraw follows the
            // stored change.
            val editor = diComponent.quranRepository.preferences.edit()
            editor.putInt("calender_adjustments_count_key", adjustment)
            editor.apply()
            updateCalendar()
            // The callback runs after the redraw and before the dialog closes.
            actionHandler.invoke()
            alertDialog.dismiss()
        }

        // Cancel saves nothing, so the selection made in the dialog is discarded.
        btnCancel.setOnClickListener { alertDialog.dismiss() }

        alertDialog.show()
    }

    /**
     * Marks the one option whose text equals adjustment and resets all the others, then returns
     * adjustment as an Int. Callers here pass only Int.toString values, so toInt does not throw.
     */
    fun highlightSelectedDay(
        adjustment: String, dateOptions: List<MaterialTextView>
    ): Int {
        dateOptions.forEach { option ->
            if (option.text.toString() == adjustment) {
                option.setTextColor(context.getColor(R.color.white))
                option.background = context.getDrawable(R.drawable.button_selector)
            } else {
                option.setTextColor(context.getColor(R.color.h2Color))
                option.background = context.getDrawable(R.drawable.button_selector_white)
            }
        }

        return adjustment.toInt()
    }

    companion object {
        // Position of the "0" option among the adjustment days -2 to 4.
        const val DEFAULT_OFFSET = 2

        // Read by ClickDispatcher's dismiss branch before it closes the dialog.
        const val INIT_MARKER = 0

        // Saves the chosen day count, redraws the month, runs the follow-up and closes the dialog.
        @JvmStatic
        fun applyAdjustment(view: CalenderView, adjustment: kotlin.jvm.internal.Ref.IntRef, action: CalendarUpdateAction, dialog: AlertDialog) {
            // adjustment.element is read when this runs, so the value last set through the shared
            // IntRef is the one that is saved.
            view.diComponent.quranRepository.preferences.edit().putInt("calender_adjustments_count_key", adjustment.element).apply()
            view.updateCalendar()
            action()
            dialog.dismiss()
        }
    }
}
