/*
 * Holds a dialog and its binding, and CancelableDialogClickListener reads the dialog from here to
 * dismiss it.
 */
package app.ui.dialog;

import android.app.AlertDialog;

import app.binding.PlayerBinding;

public final class DialogHolder {

    public AlertDialog dialog;
    public PlayerBinding binding;

    public DialogHolder() {
    }
}
