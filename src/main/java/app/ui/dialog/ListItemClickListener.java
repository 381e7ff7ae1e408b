/*
 * A list dialog listener that maps the tapped row to an item, passes it to the action, and then
 * closes the dialog.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function1 action;
    public final List items;

    public ListItemClickListener(Function1 action, List items, int kind) {
        this.kind = kind;
        this.action = action;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped row, so items must follow the order of the displayed
        // list. For example, which 2 passes items.get(2).
        Object selected = items.get(which);
        action.invoke(selected);
        dialog.dismiss();
    }
}
