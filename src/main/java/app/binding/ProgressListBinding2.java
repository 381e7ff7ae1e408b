/*
 * Holds a ConstraintLayout root, a RecyclerView and a ProgressBar passed in by the caller; getRoot
 * returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    /**
     * The ProgressBar is the first argument even though the root is stored first; the three
     * distinct types keep a misordered call from compiling.
     */
    public ProgressListBinding2(ProgressBar progressBar, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
