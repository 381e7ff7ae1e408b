/*
 * Keeps a ConstraintLayout root, a second ConstraintLayout and a MaterialTextView title, all
 * passed in; getRoot returns the first ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class FooterBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final MaterialTextView title;

    /**
     * The RecyclerView argument is accepted but not stored, so this binding gives no way back to
     * it.
     */
    public FooterBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.title = materialTextView;
        this.container = constraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
