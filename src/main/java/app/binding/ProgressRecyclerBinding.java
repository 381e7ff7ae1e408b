/*
 * Keeps a ConstraintLayout root, a RecyclerView and a ProgressBar handed in by the caller; getRoot
 * returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    /**
     * Argument order is ProgressBar, root, RecyclerView, which differs from the order of the
     * fields above.
     */
    public ProgressRecyclerBinding(ProgressBar progressBar, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
