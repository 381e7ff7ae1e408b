package app.ui.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.h;

import functions.ZeroArgFunction;

public final class BottomSheetActionClickListener implements View.OnClickListener {

    public final int kind;
    public final ZeroArgFunction action;
    public final h sheet;

    public BottomSheetActionClickListener(ZeroArgFunction action, h sheet, int kind) {
        this.kind = kind;
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // The action runs first; if it throws, the sheet is never dismissed and stays open.
        action.invoke();
        sheet.dismiss();
    }
}
