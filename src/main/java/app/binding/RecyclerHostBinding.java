/*
 * Keeps a ConstraintLayout root and a RecyclerView stored as hostRecyclerView; the constructor's
 * list parameter fills that field and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps its root layout and list; b() returns the root.
 */
public final class RecyclerHostBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView hostRecyclerView;

    public RecyclerHostBinding(final ConstraintLayout rootView, final RecyclerView list) {
        this.rootView = rootView;
        this.hostRecyclerView = list;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
