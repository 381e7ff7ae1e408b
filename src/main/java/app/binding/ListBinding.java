/*
 * Inflates one layout into a parent without attaching it, checks three child views, and builds a
 * binding whose rootView and container are the same inflated ConstraintLayout; getRoot returns
 * that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView title;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.title = materialTextView;
        this.container = constraintLayout2;
        this.recyclerView = recyclerView;
    }

    public static ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false, so the caller adds the returned root to viewGroup itself.
        View inflate = layoutInflater.inflate(2131493062, viewGroup, false);
        // Names the lookup in progress for the exception; unlike the first two ids, the third is
        // set only after its check fails, which still leaves it in i10 when the throw runs.
        int i10 = 2131296559;
        MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296559);
        if (materialTextView != null) {
            i10 = 2131296667;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296667);
            if (recyclerView != null) {
                // Passed below as both rootView and container, so for bindings built here the two
                // fields hold the same object.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                // This third text view must exist but is not stored; title comes from the first
                // lookup.
                if (((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297048)) != null) {
                    return new ListBinding(constraintLayout, constraintLayout, recyclerView, materialTextView);
                }
                i10 = 2131297048;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
