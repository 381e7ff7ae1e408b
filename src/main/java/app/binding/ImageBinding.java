/*
 * Holds a ConstraintLayout root and two ImageViews, stored in argument order as firstImageView and
 * secondImageView; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;

    public ImageBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.firstImageView = imageView;
        this.secondImageView = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
