/*
 * A button listener that runs the given action and then dismisses the bottom sheet. The action
 * runs before the sheet closes, and kind is stored but onClick does not read it.
 */
package app.ui.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;

public final class BottomSheetActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0 action;
    public final BottomSheetDialog sheet;

    public BottomSheetActionClickListener(Function0 action, BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
        sheet.dismiss();
    }
}
