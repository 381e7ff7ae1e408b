/*
 * Holds a ConstraintLayout root, a RecyclerView and a MaterialTextView passed in by the caller;
 * getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class TitledListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final MaterialTextView textView;

    /**
     * Arguments map to fields in declaration order, each stored once with no lookup or check.
     */
    public TitledListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.textView = materialTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
