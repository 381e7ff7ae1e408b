/*
 * Keeps a ConstraintLayout root, a second ConstraintLayout stored as container and a
 * MaterialTextView title; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView title;
    public final ConstraintLayout container;

    /**
     * Of the four arguments only the RecyclerView is left unstored, so no field reaches it
     * afterwards.
     */
    public HeaderBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.title = materialTextView;
        this.container = constraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
