/*
 * Confirms a number typed into a bottom sheet: the buffer is parsed and, if it lies in the mode's
 * range, passed to the callback before the sheet closes.
 */
package app.ui.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class RangeInputClickListener(
    private val first: StringBuilder,
    private val second: (Any?) -> Any?,
    private val dialog: BottomSheetDialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val input = first.toString()
                val value = input.toIntOrNull()
                // Mode 0 accepts 1 to 999; empty, non-numeric or out-of-range input such as "0"
                // leaves the sheet open and skips the callback.
                if (value != null && value in 1..999) {
                    second.invoke(value)
                    dialog.dismiss()
                }
            }
            else -> {
                val input = first.toString()
                val value = input.toIntOrNull()
                // Other modes accept 2 to 549, so "1" or "550" is ignored.
                if (value != null && value in 2..549) {
                    second.invoke(value)
                    dialog.dismiss()
                }
            }
        }
    }
}
