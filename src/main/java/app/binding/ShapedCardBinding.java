/*
 * Keeps two ConstraintLayouts, a ShapeableImageView and a MaterialTextView along with a kind code,
 * all passed in; getRoot returns the first ConstraintLayout for any kind.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ShapedCardBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Stored as given, but every branch of getRoot returns rootView, so the value does not change
     * the root.
     */
    public final int kind;
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ShapeableImageView imageView;
    public final MaterialTextView textView;

    /**
     * The two ConstraintLayouts are kept in separate fields; only the first serves as root, the
     * second is reached through container.
     */
    public ShapedCardBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, int kind) {
        this.kind = kind;
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.imageView = shapeableImageView;
        this.textView = materialTextView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
