/*
 * Sends a view click to one of several actions, chosen by the kind given at construction. Each
 * kind casts the shared target to a different type, so kind and target must match or the click
 * throws ClassCastException.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.quranapp.onetooneclass.billing.enums.OperationStatus;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.presentation.features.calendar.view.CalenderView;
import com.easy.quranapp.onetooneclass.presentation.startup.StartupPremiumFragment;
import com.google.android.material.textfield.u_2;

import app.billing.MultiTypeHolder;
import utils.ShareUtils;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0 is the negative button of ActionDialogController; a dialog that was never
                // built is simply skipped.
                Dialog dialog = ((ActionDialogController) target).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 1: {
                StartupPremiumFragment fragment = (StartupPremiumFragment) target;
                // Kind 1 asks the repository for the purchase status of the yearly premium
                // product.
                OperationStatus status = ((DIComponent) fragment.diComponent.getValue())
                        .getBookmarkRepository().getPurchaseStatus("product_app_premium_member_yearly");
                switch (status) {
                    // Only ENROLL starts the purchase flow, passing the product ID, plan ID and a
                    // MultiTypeHolder callback.
                    case ENROLL: {
                        DIComponent component = (DIComponent) fragment.diComponent.getValue();
                        Log.d("BillingTAG", "makePurchase()");
                        component.getAnalyticsTracker()
                                .launchPurchaseFlow(fragment.requireActivity(), "product_app_premium_member_yearly",
                                        "plan-app-premium-member-yearly", new MultiTypeHolder(component, 18, fragment));
                        break;
                    }
                    // Every other status goes to the not-enrolled handler instead of buying.
                    default:
                        ShareUtils.handleNotEnrolled(fragment.t());
                        break;
                }
                return;
            }
            case 2:
                ((com.google.android.material.datepicker.n) target).n0();
                throw null;
            case 3: {
                com.google.android.material.textfield.d_2 delegate = (com.google.android.material.textfield.d_2) target;
                // Kind 3 clears the delegate's EditText, when it exists, and then calls q on the
                // delegate.
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
            // Kind 4 only calls u on the target.
            case 4:
                ((com.google.android.material.textfield.j_2) target).u();
                return;
            case 5: {
                u_2 passwordDelegate = (u_2) target;
                TextView field = passwordDelegate.f;
                if (field != null) {
                    // The cursor is saved because changing the transformation method can move it.
                    // For example, with the cursor at 4 it is put back at 4 after the toggle.
                    int selectionEnd = field.getSelectionEnd();
                    TextView current = passwordDelegate.f;
                    // Toggles the field: a masked field becomes plain, and anything else becomes
                    // masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that value is not
                    // restored.
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                }
                return;
            }
            // Any kind above 5, or any negative kind, treats the target as an AlertDialog and
            // dismisses it.
            default: {
                int marker = CalenderView.INIT_MARKER;
                ((AlertDialog) target).dismiss();
                return;
            }
        }
    }
}
