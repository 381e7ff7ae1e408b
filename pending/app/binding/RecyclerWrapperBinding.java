package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only its root layout, and b() always returns that layout.
 */
public final class RecyclerWrapperBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public RecyclerWrapperBinding(final ConstraintLayout rootView, final RecyclerView list) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
