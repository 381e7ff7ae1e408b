/*
 * Holds a ConstraintLayout root, a MaterialTextView title and a RecyclerView passed in by the
 * caller; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ResultBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView title;
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView precedes the MaterialTextView in the argument list, the reverse of the
     * field order; both are stored.
     */
    public ResultBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.title = materialTextView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
