/*
 * Handles settings and calendar dialog buttons by mode. Modes 0 and 1 flip a shared boolean,
 * update a toggle icon, pass the new value to a callback and close the dialog. Any other mode
 * hands the calendar view, an adjustment ref, an update action and the dialog to
 * CalenderView.applyAdjustment. The first, second and third fields are untyped and are cast
 * differently in each mode.
 */
package app.ui.dialog

import android.app.Dialog
import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import com.easy.quranapp.onetooneclass.databinding.IxrerelSettingsBinding
import com.easy.quranapp.onetooneclass.presentation.features.calendar.CalendarUpdateAction
import com.easy.quranapp.onetooneclass.presentation.features.calendar.view.CalenderView
import kotlin.jvm.internal.Ref

class OptionClickListener(
    private val first: Any,
    private val second: Any?,
    private val third: Any?,
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val enabled = first as Ref.BooleanRef
                // The value is flipped before the icon and the callback are updated so both see
                // the new state; for example, false becomes true and the callback receives true.
                enabled.element = !enabled.element
                val toggle = second as IxrerelSettingsBinding
                val iconRes =
                    if (enabled.element) 2131165985
                    else 2131165984
                toggle.vibrationToggle.setImageResource(iconRes)

                // The callback runs before dismiss, so it sees the dialog still open.
                val callback = third as (Any?) -> Any?
                callback.invoke(enabled.element)
                dialog.dismiss()
            }
            // Same toggle as mode 0, but the icon is set on the scroll toggle.
            1 -> {
                val enabled = first as Ref.BooleanRef
                enabled.element = !enabled.element
                val toggle = second as IxrerelSettingsBinding
                val iconRes =
                    if (enabled.element) 2131165985
                    else 2131165984
                toggle.scrollToggle.setImageResource(iconRes)

                val callback = third as (Any?) -> Any?
                callback.invoke(enabled.element)
                dialog.dismiss()
            }
            else -> {
                // In this mode dialog must be an AlertDialog and second an IntRef, or the casts
                // fail.
                CalenderView.applyAdjustment(
                    first as CalenderView,
                    second as Ref.IntRef,
                    third as CalendarUpdateAction,
                    dialog as AlertDialog
                )
            }
        }
    }
}
