/*
 * Inflates one layout into a given parent and binds its required views: the ConstraintLayout root,
 * two ImageViews, a MaterialCardView and three MaterialTextViews, plus a Guideline that must exist
 * but is not kept. The lookups run one after another, and the first that finds nothing ends the
 * method with a NullPointerException naming that id, so a binding is either built with every field
 * set or not built at all. getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final MaterialCardView cardView;
    public final ImageView secondImageView;
    public final MaterialTextView firstTextView;
    public final MaterialTextView secondTextView;
    public final MaterialTextView thirdTextView;

    /**
     * Stores each argument in the field at the same position; inflate passes the views in the
     * order it looks them up.
     */
    public ItemBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialCardView materialCardView, ImageView imageView2, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.cardView = materialCardView;
        this.secondImageView = imageView2;
        this.firstTextView = materialTextView;
        this.secondTextView = materialTextView2;
        this.thirdTextView = materialTextView3;
    }

    public static ItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing viewGroup with attachToParent false lets the parent supply layout params for the
        // root without adding it, so the caller has to add the returned root itself.
        View inflate = layoutInflater.inflate(2131493067, viewGroup, false);
        // Always the id of the lookup in progress, so the exception below names the view that was
        // absent.
        int i10 = 2131296529;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296529);
        if (imageView != null) {
            i10 = 2131296777;
            // Checked only for presence and then discarded; a layout lacking this Guideline still
            // fails here.
            if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296777)) != null) {
                i10 = 2131296820;
                MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296820);
                if (materialCardView != null) {
                    i10 = 2131296859;
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296859);
                    if (imageView2 != null) {
                        i10 = 2131296991;
                        MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296991);
                        if (materialTextView != null) {
                            i10 = 2131297045;
                            MaterialTextView materialTextView2 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297045);
                            if (materialTextView2 != null) {
                                i10 = 2131297048;
                                MaterialTextView materialTextView3 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297048);
                                if (materialTextView3 != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException rather than the
                                    // NullPointerException below.
                                    return new ItemBinding((ConstraintLayout) inflate, imageView, materialCardView, imageView2, materialTextView, materialTextView2, materialTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns i10 into the view's resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
