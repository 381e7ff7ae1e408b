/*
 * Same shape as RecyclerPanelBinding: the constructor's list argument is stored as recycler beside
 * the ConstraintLayout root, and getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps its root layout and list; b() returns the root.
 */
public final class RecyclerWrapperBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recycler;

    public RecyclerWrapperBinding(final ConstraintLayout rootView, final RecyclerView list) {
        this.rootView = rootView;
        this.recycler = list;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
