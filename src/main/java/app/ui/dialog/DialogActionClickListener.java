/*
 * A button listener that runs the action and then dismisses the AlertDialog captured at
 * construction; onClick ignores kind.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The dialog is fixed when the listener is made, so this listener only works with the dialog that
 * was passed in.
 */
public final class DialogActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0 action;
    public final AlertDialog dialog;

    public DialogActionClickListener(Function0 action, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
        dialog.dismiss();
    }
}
