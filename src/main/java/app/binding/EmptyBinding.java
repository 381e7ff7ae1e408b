/*
 * Holds a ConstraintLayout root, a ProgressBar and a RecyclerView passed in by the caller; getRoot
 * returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The ProgressBar comes first in the argument list, ahead of the root; since the first two
     * types differ, swapping them does not compile.
     */
    public EmptyBinding(ProgressBar progressBar, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
