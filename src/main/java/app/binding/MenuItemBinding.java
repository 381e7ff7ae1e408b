/*
 * Maps differently shaped layouts onto one set of fields: a root, a container and three generic
 * view slots. Each constructor decides which passed views fill which slot and which kind it
 * records, and getRoot casts rootView according to that kind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MenuItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * 0 and 3 come from the fixed-kind constructors; any other value, 2 included, only from the
     * constructor that takes kind as an argument.
     */
    public final int kind;
    public final ViewGroup rootView;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public MenuItemBinding(ViewGroup viewGroup, ViewGroup viewGroup2, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, int kind) {
        this.kind = kind;
        this.rootView = viewGroup;
        this.container = viewGroup2;
        this.firstView = shapeableImageView;
        this.secondView = materialTextView;
        this.thirdView = materialTextView2;
    }

    /**
     * Kind is fixed at 0; both MaterialButtons and the MaterialTextView are accepted but not
     * stored, and the slots take constraintLayout2, constraintLayout3, imageView and imageView2 in
     * order.
     */
    public MenuItemBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, MaterialTextView materialTextView) {
        this.kind = 0;
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.firstView = constraintLayout3;
        this.secondView = imageView;
        this.thirdView = imageView2;
    }

    /**
     * Kind is fixed at 3; container is the first RecyclerView, firstView the second and thirdView
     * the third, while the ImageView goes to secondView.
     */
    public MenuItemBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ImageView imageView, RecyclerView recyclerView2, RecyclerView recyclerView3) {
        this.kind = 3;
        this.rootView = constraintLayout;
        this.container = recyclerView;
        this.secondView = imageView;
        this.firstView = recyclerView2;
        this.thirdView = recyclerView3;
    }

    // Kind 2 is rooted at a MaterialCardView, every other kind at a ConstraintLayout.
    @Override
    public final View getRoot() {
        // A rootView of the wrong class for its kind makes the cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (MaterialCardView) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
