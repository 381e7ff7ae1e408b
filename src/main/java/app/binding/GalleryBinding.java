/*
 * Holds a ConstraintLayout root, a RecyclerView and an ImageView passed in by the caller, storing
 * them in argument order with no lookup of its own; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class GalleryBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView imageView;

    public GalleryBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ImageView imageView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
