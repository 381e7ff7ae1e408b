/*
 * Used by ConfirmDialogController's two buttons. The action runs first, then the controller's
 * current dialog is dismissed if it exists.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0 action;
    public final ConfirmDialogController holder;

    public DialogButtonClickListener(Function0 action, ConfirmDialogController holder, int kind) {
        this.kind = kind;
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
        // The dialog is read from the holder on each click, so the dialog created most recently is
        // the one that closes.
        Dialog dialog = holder.dialog;
        if (dialog != null) dialog.dismiss();
    }
}
