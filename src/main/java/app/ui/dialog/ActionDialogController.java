/*
 * Builds and shows a two-button dialog from an inflated layout. createDialog must run first: it
 * checks that the layout's required children exist, wraps them in a PlayerBinding, and keeps the
 * AlertDialog in fields. showDialog then reads those fields, wires the buttons and shows the
 * dialog. If createDialog never ran or returned early, showDialog finds null fields and shows
 * nothing. The negative button goes to ClickDispatcher kind 0, which dismisses this controller's
 * dialog.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.binding.PlayerBinding;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.FragmentActivity;
import views.ViewFinder;

public final class ActionDialogController {

    public AlertDialog dialog;
    public PlayerBinding binding;
    // The activity the dialog was created for; cleared with the dialog.
    public FragmentActivity host;

    public ActionDialogController() {
    }

    /**
     * Returns without building anything for a finishing or destroyed activity, so the dialog and
     * binding fields keep their earlier values.
     */
    public final void createDialog(FragmentActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        host = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootView = inflater.inflate(2131492929, null, false);

        // Tracks which required child view is being looked up
        int missingId = 2131296476;
        MaterialButton positiveButton = (MaterialButton) ViewFinder.findChildViewById(rootView, 2131296476);
        // Each found view moves missingId on to the next required ID. When a lookup returns null,
        // missingId still names that view. For example, if the positive button exists but the
        // negative one does not, the error names the second ID.
        if (positiveButton != null) {
            missingId = 2131296480;
            Button negativeButton = (Button) ViewFinder.findChildViewById(rootView, 2131296480);
            if (negativeButton != null) {
                missingId = 2131296847;
                if ((ImageFilterView) ViewFinder.findChildViewById(rootView, 2131296847) != null) {
                    missingId = 2131297000;
                    if ((TextView) ViewFinder.findChildViewById(rootView, 2131297000) != null) {
                        // The root is cast to ConstraintLayout, so the layout's top view must be
                        // one.
                        this.binding = new PlayerBinding((ConstraintLayout) rootView, positiveButton, negativeButton, 0);

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951915);
                        PlayerBinding binding = this.binding;
                        AlertDialog dialog = builder.setView(binding == null ? null : binding.root).create();
                        this.dialog = dialog;

                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(2131165695);
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups fails, so the NullPointerException names the
        // exact missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null, finishing or destroyed activity makes this a no-op.
     */
    public final void showDialog(FragmentActivity activity, Function0 positiveButtonClick) {
        // Validate activity state
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A dialog that is already showing is dismissed first, so the show call below starts it
        // fresh with the new listeners.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        PlayerBinding binding = this.binding;
        if (binding != null) {

            // The listeners are replaced on every call, so the latest positiveButtonClick is the
            // one that runs.
            MaterialButton positiveButton = (MaterialButton) binding.positiveButton;
            positiveButton.setOnClickListener(new DialogClickListener(positiveButtonClick, 4, this));

            Button negativeButton = (Button) binding.negativeButton;
            // Kind 0 makes ClickDispatcher dismiss this controller's dialog.
            negativeButton.setOnClickListener(new ClickDispatcher(this, 0));
        }

        Dialog dialogToShow = this.dialog;
        if (dialogToShow != null) {
            dialogToShow.show();
        }
    }
}
