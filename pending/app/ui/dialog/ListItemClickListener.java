package app.ui.dialog;

import android.content.DialogInterface;

import java.util.List;

import functions.OneArgFunction;

public final class ListItemClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final OneArgFunction action;
    public final List items;

    public ListItemClickListener(OneArgFunction action, List items, int kind) {
        this.kind = kind;
        this.action = action;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into items, otherwise get throws before the action runs and
        // the dialog stays open.
        Object selected = items.get(which);
        action.invoke(selected);
        dialog.dismiss();
    }
}
