package app.dialogs

import android.app.Dialog

// Button actions of a dialog; kind 1 closes the dialog and stays where the user was.
class DialogAction(private val listener: Any, private val kind: Int, private val dialog: Dialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
