/*
 * Shows a message by passing it unchanged to MessageDisplay.show.
 */
package app.util

import messages.MessageDisplay

object ToastHelper {
    fun showToast(message: String) {
        MessageDisplay.show(message)
    }
}
