/*
 * Handles keypad and option buttons. Modes 0 and 1 append the digit held in second to a shared
 * StringBuilder and echo the result into a footer, differing only in the binding type they use.
 * Any other mode passes a selected string to an ActionHandler and closes the dialog.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.view.View
import app.binding.DetailBinding
import com.easy.quranapp.onetooneclass.databinding.IxrerelGotoPageBinding
import handlers.ActionHandler
import java.io.Serializable
import kotlin.jvm.internal.Ref

class KeypadClickListener(
    private val first: Any,
    private val second: Serializable,
    private val third: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Up to three digits, no leading zero.
                val builder = first as StringBuilder
                // At most three digits are kept and "0" is refused as the first one: "" with "0"
                // does nothing, "" with "5" gives "5", and "123" ignores any further key.
                if (builder.length < 3 && (builder.isNotEmpty() || second as String != "0")) {
                    builder.append(second as String)
                    val footer = third as DetailBinding
                    footer.footer.text = builder.toString()
                }
            }
            1 -> {
                val builder = first as StringBuilder
                if (builder.length < 3 && (builder.isNotEmpty() || second as String != "0")) {
                    builder.append(second as String)
                    val footer = third as IxrerelGotoPageBinding
                    footer.footer.text = builder.toString()
                }
            }
            else -> {
                val handler = first as ActionHandler
                // The Ref is read at click time, so it returns whatever value was stored after
                // this listener was built.
                val selected = (second as Ref.ObjectRef<*>).element as String
                handler.select(selected)
                (third as AlertDialog).dismiss()
            }
        }
    }
}
