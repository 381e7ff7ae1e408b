/*
 * One click listener serves several dialog buttons: mode picks the action, and the untyped first
 * and second fields are cast to whatever that mode expects. A mismatch between mode and the
 * objects passed in fails with ClassCastException at click time. Modes 1 and 2 apply the same
 * backspace to a shared digit buffer but for two different footer bindings. Modes 0, 3 and 4 run
 * an action and close a dialog, and any other mode forwards a language choice.
 */
package app.ui.dialog

import actions.ClearDialogAction
import adapters.LanguageHolder
import android.app.AlertDialog
import android.view.View
import app.binding.DetailBinding
import com.easy.quranapp.onetooneclass.databinding.IxrerelGotoPageBinding
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.TasbihFragment
import handlers.ActionHandler

class DialogClickListener(
    private val first: Any,
    private val mode: Int,
    private val second: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Shows a loaded interstitial before closing the dialog.
                val fragment = (first as ClearDialogAction).fragment
                // Mode 0 works only when the ClearDialogAction's fragment is a TasbihFragment; the
                // dialog is dismissed whether or not an ad was shown, and show is given no
                // listener.
                val host = fragment as TasbihFragment
                if (host.interstitialAds.isLoaded(InterType.TASBIH_CLICK)) {
                    host.interstitialAds.show(host.requireActivity(), InterType.TASBIH_CLICK, null)
                }
                (second as AlertDialog).dismiss()
            }
            1 -> {
                val builder = first as StringBuilder
                if (builder.isNotEmpty()) {
                    // Removes the last digit, so "123" becomes "12"; an empty buffer leaves the
                    // footer untouched.
                    builder.deleteCharAt(builder.length-1)
                    val footer = second as DetailBinding
                    footer.footer.text = builder.toString()
                }
            }
            2 -> {
                val builder = first as StringBuilder
                if (builder.isNotEmpty()) {
                    builder.deleteCharAt(builder.length-1)
                    val footer = second as IxrerelGotoPageBinding
                    footer.footer.text = builder.toString()
                }
            }
            3 -> {
                (first as ActionHandler).clear()
                (second as AlertDialog).dismiss()
            }
            4 -> {
                (first as () -> Any?).invoke()
                // The action runs before the dismiss, and a null dialog on the controller means
                // nothing is closed.
                val controller = second as ActionDialogController
                controller.dialog?.dismiss()
            }
            else -> {
                // Every mode other than 0 to 4 lands here, so second must be a LanguageItem; this
                // branch closes no dialog.
                val holder = first as LanguageHolder
                val callback = holder.listener
                callback.onLanguageSelected(second as LanguageItem)
            }
        }
    }
}
