/*
 * Groups a ConstraintLayout, a LottieAnimationView and a nested PlayerBinding, all passed in
 * ready-made; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView animationView;
    /**
     * Held as received; the nested binding's own views, including its root, are reached through
     * this field and not through this class's getRoot.
     */
    public final PlayerBinding playerBinding;

    public AnimationBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, PlayerBinding playerBinding) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.playerBinding = playerBinding;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
