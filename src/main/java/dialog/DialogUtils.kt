/*
 * Builds a titled AlertDialog with a positive and a negative button and shows it at once.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /**
     * Shows a two-button dialog; each button runs its action once the dialog is dismissed.
     */
    fun showConfirmationDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Any?,
        onNegative: () -> Any?
    ) {
        // No setCancelable call is made, so the back key or an outside tap can close the dialog
        // without running either action.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                // The dismiss comes first, so an action that opens another dialog does so after
                // this one is asked to close.
                onPositive()
            }
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                onNegative()
            }
            .show()
    }
}
