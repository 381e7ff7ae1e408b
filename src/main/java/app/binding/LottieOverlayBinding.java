/*
 * Holds a ConstraintLayout root and a LottieAnimationView; getRoot returns the root, so playing or
 * stopping the animation goes through the animation field.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieOverlayBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView animation;

    public LottieOverlayBinding(final ConstraintLayout rootView, final LottieAnimationView animation) {
        this.rootView = rootView;
        this.animation = animation;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
