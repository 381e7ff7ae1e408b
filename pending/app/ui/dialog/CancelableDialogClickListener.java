package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import functions.ZeroArgFunction;

public final class CancelableDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final ZeroArgFunction action;
    public final DialogHolder holder;

    public CancelableDialogClickListener(ZeroArgFunction action, DialogHolder holder, int kind) {
        this.kind = kind;
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
        // The dialog is read from the holder at click time, so the one held now is dismissed; null
        // is skipped.
        Dialog dialog = holder.dialog;
        if (dialog != null) dialog.dismiss();
    }
}
