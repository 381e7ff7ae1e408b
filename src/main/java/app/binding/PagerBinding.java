/*
 * Holds a ConstraintLayout root with an InitializerFactory, a ProgressBar, a RecyclerView and a
 * nested PlayerBinding, all passed in ready-made; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PagerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final InitializerFactory initializerFactory;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Held as is; the nested binding's views are reached through it rather than through this
     * class's getRoot.
     */
    public final PlayerBinding playerBinding;

    public PagerBinding(ConstraintLayout constraintLayout, InitializerFactory initializerFactory, ProgressBar progressBar, RecyclerView recyclerView, PlayerBinding playerBinding) {
        this.rootView = constraintLayout;
        this.initializerFactory = initializerFactory;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.playerBinding = playerBinding;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
