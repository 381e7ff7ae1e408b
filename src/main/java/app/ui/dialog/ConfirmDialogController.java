/*
 * Builds a confirmation dialog once and refills it on each show. createDialog (or attach) inflates
 * a DialogBinding and creates an AlertDialog that back presses and outside touches cannot close.
 * showDialog (or show) then sets the footer, label, button texts and image, attaches listeners and
 * shows it. Both button listeners run their action and then dismiss the dialog through
 * DialogButtonClickListener. Showing before creating does nothing, because both fields are still
 * null.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.button.MaterialButton;

import app.binding.DialogBinding;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.FragmentActivity;

public final class ConfirmDialogController {

    public AlertDialog dialog;
    public DialogBinding binding;

    public ConfirmDialogController() {
    }

    /**
     * A null, finishing or destroyed activity leaves the fields unchanged.
     */
    public final void createDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A second call replaces the binding and the dialog, and the old dialog is not dismissed
        // here.
        binding = DialogBinding.inflate(activity.getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951915);
        DialogBinding binding = this.binding;

        dialog = builder
                .setView(binding == null ? null : binding.root)
                .create();

        // Both flags are set, so the buttons are the only way to close the dialog.
        if (dialog != null) dialog.setCancelable(false);
        if (dialog != null) dialog.setCanceledOnTouchOutside(false);


        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(2131165695);
            }
        }
    }

    /**
     * attach is the same as createDialog.
     */
    public final void attach(FragmentActivity activity) {
        createDialog(activity);
    }

    /**
     * show is the same as showDialog, with the arguments passed through in the same order.
     */
    public final void show(FragmentActivity activity, String footerText, String labelText,
                           String primaryText, String secondaryText, int imageResId,
                           Function0 primaryAction, Function0 secondaryAction) {
        showDialog(activity, footerText, labelText, primaryText, secondaryText, imageResId, primaryAction, secondaryAction);
    }

    /**
     * Skipped for an unusable activity, just like createDialog.
     */
    public final void showDialog(FragmentActivity activity, String footerText, String labelText,
                                 String primaryText, String secondaryText, int imageResId,
                                 Function0 primaryAction,
                                 Function0 secondaryAction) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // An open dialog is closed first, so the new texts and callbacks apply when it is shown
        // again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The listeners are replaced on each call. The primary button uses kind 0 and the
        // secondary button uses kind 1, and both run their action and then dismiss.
        if (binding != null) {
            // Set text / icon
            ((TextView) binding.textView).setText(footerText);
            binding.label.setText(labelText);
            ((MaterialButton) binding.primaryButton).setText(primaryText);
            ((Button) binding.secondaryButton).setText(secondaryText);
            ((ImageFilterView) binding.imageView).setImageResource(imageResId);

            // Set listeners
            ((MaterialButton) binding.primaryButton).setOnClickListener(new DialogButtonClickListener(primaryAction, this, 0));
            ((Button) binding.secondaryButton).setOnClickListener(new DialogButtonClickListener(secondaryAction, this, 1));
        }

        // The dialog is shown only if createDialog built one.
        if (dialog != null) {
            dialog.show();
        }
    }
}
