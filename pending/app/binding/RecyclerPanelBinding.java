package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only its root layout, and b() always returns that layout.
 */
public final class RecyclerPanelBinding implements C1.a_2 {
    public final ConstraintLayout rootView;

    public RecyclerPanelBinding(final ConstraintLayout rootView, final RecyclerView list) {
        this.rootView = rootView;
    }

    @Override
    public final View b() {
        return this.rootView;
    }
}
