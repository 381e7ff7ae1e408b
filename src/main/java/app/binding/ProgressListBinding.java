/*
 * Holds a ConstraintLayout root, a ProgressBar and a RecyclerView; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progress;
    public final RecyclerView list;

    /**
     * The ProgressBar comes first and the root second, unlike the field order, so callers must
     * pass the progress view first.
     */
    public ProgressListBinding(final ProgressBar progress, final ConstraintLayout rootView, final RecyclerView list) {
        this.rootView = rootView;
        this.progress = progress;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
