/*
 * Pairs a ConstraintLayout root with one ImageView; the constructor stores both and getRoot
 * returns the root, not the image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOverlayBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;

    public ImageOverlayBinding(final ConstraintLayout rootView, final ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
