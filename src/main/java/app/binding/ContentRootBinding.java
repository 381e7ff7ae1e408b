/*
 * Inflates one layout and checks that four child views exist, then keeps only its ConstraintLayout
 * root; inflate passes that same root object as both root and content, so the two fields name one
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ContentRootBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout content;

    public ContentRootBinding(final ConstraintLayout root, final ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    public static ContentRootBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // attachToParent is false, so the row is not added to parent here; parent only supplies
        // the kind of LayoutParams built for the root.
        final View inflate = inflater.inflate(2131493038, parent, false);
        // n holds the ID being checked and each step sets it before its lookup, so a null result
        // falls through to the single throw with that ID. Example: if the first two views exist
        // and the third does not, n already holds the third ID and the message names it.
        int n = 2131296565;
        if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296565) != null) {
            // The cast runs only after the first child is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            n = 2131296855;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296855) != null) {
                n = 2131297045;
                if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297045) != null) {
                    n = 2131297048;
                    if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297048) != null) {
                        // The four checked children are verified and dropped; only the root is
                        // stored.
                        return new ContentRootBinding(constraintLayout, constraintLayout);
                    }
                }
            }
        }
        // getResourceName turns the ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
