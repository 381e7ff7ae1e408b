package app.ui.dialog;

import android.content.DialogInterface;

import functions.ZeroArgFunction;

public final class OptionalActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ZeroArgFunction action;

    public OptionalActionClickListener(ZeroArgFunction action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null action is allowed, which makes this a plain close button.
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }
}
