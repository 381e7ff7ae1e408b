package dialogs

import android.app.Activity

// The alert dialogs under the names the Ramadan calendar calls.
fun Activity?.showActionDialog(
    title: String,
    message: String,
    positive: String,
    negative: String?,
    onPositive: () -> Any?,
    onNegative: () -> Any?
) = showAlertWithTwoBtns(this, title, message, positive, negative, onPositive, onNegative)

fun Activity?.showPermissionDialog(title: String, message: String, onPositive: () -> Any?, onNegative: () -> Any?) =
    showAlert(this, title, message, onPositive, onNegative)
