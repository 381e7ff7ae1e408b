/*
 * Holds a ConstraintLayout root, a ProgressBar and a RecyclerView handed in by the caller; getRoot
 * returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Arguments arrive ProgressBar, root, RecyclerView; each is stored once, in the field of its
     * own type.
     */
    public LoadingBinding(ProgressBar progressBar, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
