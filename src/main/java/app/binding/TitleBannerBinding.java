/*
 * Holds a ConstraintLayout root and a title text, with variant supplied by the caller and root
 * kept as a second name for rootView.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TitleBannerBinding implements androidx.viewbinding.ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final MaterialTextView title;
    // The root under the name the row holders read.
    public final ConstraintLayout root;

    /**
     * Any int is accepted as variant; getRoot returns rootView for every value, and root is set
     * from the same argument as rootView.
     */
    public TitleBannerBinding(final ConstraintLayout rootView, final MaterialTextView title, final int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.title = title;
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
