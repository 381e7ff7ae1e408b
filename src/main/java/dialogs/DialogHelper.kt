/*
 * Shows the app's dialogs. The language picker wires its layout's rows and buttons to listener
 * classes that share one selection holder. The other methods forward to the alert helpers or to
 * showRamadanChoiceDialog. For choice lists, values become text labels, the current value becomes
 * an index (-1 if absent), and the picked index maps back to a value; e.g. angles 15.0 and 18.0
 * show "15.0°" and "18.0°".
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.binding.MenuItemBinding
import app.ui.dialog.DialogClickListener
import app.ui.dialog.KeypadClickListener
import app.ui.dialog.LanguageClickListener
import com.easy.quranapp.onetooneclass.databinding.DialogContentLanguageBinding
import handlers.ActionHandler
import kotlin.jvm.internal.Ref
import language.LanguageListener
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.showRamadanChoiceDialog

/**
 * Both methods run for the whole life of the process and keep no state.
 */
object DialogHelper {

    /**
     * The content language dialog: English or Urdu, the current code marked. Apply hands the
     * marked code to listener; Cancel closes it unchanged.
     */
    @JvmStatic
    fun showDialog(activity: FragmentActivity?, languageCode: String?, cancelable: Boolean, listener: LanguageListener) {
        // Nothing is shown without a live activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val view = DialogContentLanguageBinding.inflate(activity.layoutInflater)
        // Bundles the layout's views so each LanguageClickListener gets them as one object.
        val binding = MenuItemBinding(
            view.root, view.btnApply, view.btnCancel, view.layoutEnglish, view.layoutUrdu,
            view.ivEnglishCheck, view.ivUrduCheck, view.dialogTitle
        )
        // This one holder is passed to both row listeners and to the Apply listener, so they all
        // work on the same value.
        val selected = Ref.ObjectRef<String?>()
        val english = LanguageClickListener(selected, binding, activity, 0)
        val urdu = LanguageClickListener(selected, binding, activity, 1)
        view.layoutEnglish.setOnClickListener(english)
        view.layoutUrdu.setOnClickListener(urdu)
        // Calling a row listener directly marks the current language before the dialog opens; any
        // code other than "ur", null included, marks English.
        if (languageCode == "ur") urdu.onClick(view.layoutUrdu) else english.onClick(view.layoutEnglish)

        // The dialog is created but not yet shown, so the Apply and Cancel listeners can be given
        // it.
        val dialog = AlertDialog.Builder(activity).setView(view.root).setCancelable(cancelable).create()
        val handler = object : ActionHandler {
            override fun select(code: String) = listener.onLanguageSelected(code)

            // clear does nothing here.
            override fun clear() {}
        }
        // Apply gets the handler, the shared holder and the dialog.
        view.btnApply.setOnClickListener(KeypadClickListener(handler, selected, dialog, 2))
        // Cancel gets the handler and the dialog but not the holder.
        view.btnCancel.setOnClickListener(DialogClickListener(handler, 3, dialog))
        dialog.show()
    }

    /**
     * Forwards to showAlertWithTwoBtns.
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        title: String,
        message: String,
        positive: String,
        negative: String?,
        onPositive: () -> Any?,
        onNegative: () -> Any?
    ) = showAlertWithTwoBtns(activity, title, message, positive, negative, onPositive, onNegative)

    /**
     * Forwards to showAlert, which uses the OK and Cancel labels.
     */
    @JvmStatic
    fun showMessageDialog(activity: Activity?, title: String, message: String, onPositive: () -> Any?, onNegative: () -> Any?) =
        showAlert(activity, title, message, onPositive, onNegative)

    // The angle choices with the current one marked; the picked angle goes to onPick.
    @JvmStatic
    fun showAngleDialog(activity: FragmentActivity?, title: String, angles: List<Double>, current: Double?, onPick: (Double) -> Any?) =
        showRamadanChoiceDialog(activity, title, angles.map { "$it°" }, angles.indexOf(current)) { onPick(angles[it]) }

    // A prayer time correction from -60 to 60 minutes.
    @JvmStatic
    fun showOffsetDialog(activity: FragmentActivity?, title: String, current: Int, onPick: (Int) -> Any?) =
        showMinutes(activity, title, (-60..60).toList(), current, onPick)

    // A sehri or iftar correction from -30 to 30 minutes.
    @JvmStatic
    fun showMinutesDialog(activity: FragmentActivity?, title: String, current: Int, onPick: (Int) -> Any?) =
        showMinutes(activity, title, (-30..30).toList(), current, onPick)

    /**
     * The labels are the minute values as text. A current value outside the range gives index -1;
     * e.g. 45 in -30..30. Index 0 maps back to -30, or to -60 for the offset range.
     */
    private fun showMinutes(activity: FragmentActivity?, title: String, minutes: List<Int>, current: Int, onPick: (Int) -> Any?) =
        showRamadanChoiceDialog(activity, title, minutes.map { "$it" }, minutes.indexOf(current)) { onPick(minutes[it]) }
}
