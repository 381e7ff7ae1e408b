/*
 * A dialog button listener whose action is optional. The action runs first if it was given, and
 * the dialog is always dismissed after.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class OptionalActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function0 action;

    public OptionalActionClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null action is allowed and simply leaves dismissal as the only effect.
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }
}
