/*
 * Holds a ConstraintLayout and a LottieAnimationView passed in by the caller, and does no
 * inflation or view lookup of its own.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedSimpleBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout container;
    public final LottieAnimationView rootView;

    public AnimatedSimpleBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView) {
        this.container = constraintLayout;
        this.rootView = lottieAnimationView;
    }

    /**
     * Returns container, so the Lottie view in the field named rootView is not what this gives
     * back as the root.
     */
    @Override
    public final View getRoot() {
        return this.container;
    }
}
