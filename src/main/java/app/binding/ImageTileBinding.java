/*
 * Holds a ConstraintLayout root and a single ImageView, set once by the constructor; getRoot
 * returns the root so callers add the whole tile to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTileBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;

    public ImageTileBinding(final ConstraintLayout rootView, final ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
