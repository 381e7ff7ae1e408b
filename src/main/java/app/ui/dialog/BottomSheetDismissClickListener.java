/*
 * A button listener that only dismisses the bottom sheet; onClick ignores kind.
 */
package app.ui.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog sheet;

    public BottomSheetDismissClickListener(BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
