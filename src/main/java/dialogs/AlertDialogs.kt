/*
 * Builds android.app.AlertDialog alerts for a nullable Activity. showAlert and the error and
 * confirm helpers all end in showAlertWithTwoBtns. showInfoDialog builds its own dialog.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog

/**
 * A plain alert with a positive button and, when negative is given, a negative one. Nothing is
 * shown without a live activity.
 */
fun showAlertWithTwoBtns(
    activity: Activity?,
    title: String,
    message: String,
    positive: String,
    negative: String?,
    onPositive: () -> Any?,
    onNegative: () -> Any?
) {
    // Showing a dialog on a finishing or destroyed activity can fail with a BadTokenException, so
    // this returns without showing anything.
    if (activity == null || activity.isFinishing || activity.isDestroyed) return
    // Because it isn't cancelable, only a button closes this dialog, and the back key does not.
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positive) { _, _ -> onPositive() }
    // A null negative gives a dialog with the positive button only.
    if (negative != null) builder.setNegativeButton(negative) { _, _ -> onNegative() }
    builder.show()
}

/**
 * The buttons are labelled with the platform's localized OK and Cancel strings.
 */
fun showAlert(activity: Activity?, title: String, message: String, onPositive: () -> Any?, onNegative: () -> Any?) {
    // A null activity returns here, before getString; the finishing and destroyed checks happen in
    // showAlertWithTwoBtns.
    activity ?: return
    showAlertWithTwoBtns(
        activity, title, message, activity.getString(android.R.string.ok),
        activity.getString(android.R.string.cancel), onPositive, onNegative
    )
}

/**
 * Same as showAlertWithTwoBtns, with the activity as receiver.
 */
fun Activity?.showErrorAlert(
    title: String,
    message: String,
    positive: String,
    negative: String?,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) = showAlertWithTwoBtns(this, title, message, positive, negative, onPositive, onNegative)

fun Activity?.showConfirmAlert(title: String, message: String, onPositive: () -> Unit, onNegative: () -> Unit) =
    showAlert(this, title, message, onPositive, onNegative)

/**
 * An information dialog with an icon; both buttons only close it.
 */
fun Activity?.showInfoDialog(iconRes: Int, title: String, message: String, positive: String, negative: String) {
    // Null button listeners mean each button only dismisses the dialog.
    if (this == null || isFinishing || isDestroyed) return
    AlertDialog.Builder(this)
        .setIcon(iconRes)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive, null)
        .setNegativeButton(negative, null)
        .show()
}
