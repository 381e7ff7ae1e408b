/*
 * Runs the action, then dismisses the dialog held by the DialogHolder at click time. A holder
 * whose dialog is null just runs the action.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CancelableDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0 action;
    public final DialogHolder holder;

    public CancelableDialogClickListener(Function0 action, DialogHolder holder, int kind) {
        this.kind = kind;
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
        // The dialog is read on each click, not at construction, so replacing holder.dialog later
        // takes effect.
        Dialog dialog = holder.dialog;
        if (dialog != null) dialog.dismiss();
    }
}
