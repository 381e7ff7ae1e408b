/*
 * Holds the views of a card whose root is a ConstraintLayout: an avatar image, a badge image, a
 * FrameLayout container and a text label, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView avatar;
    public final ImageView badge;
    public final FrameLayout container;
    public final TextView label;

    public AvatarCardBinding(final ConstraintLayout rootView, final ImageView avatar, final ImageView badge, final FrameLayout container, final TextView label) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
        this.label = label;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor, so callers attach the whole
     * card rather than any child.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
