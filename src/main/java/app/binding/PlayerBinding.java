/*
 * Covers several small layouts rooted at a ConstraintLayout, told apart by kind. bind(View) looks
 * up an ImageView and a TextView under an existing root and returns kind 3. Only the constructor
 * that takes kind sets the aliases positiveButton and negativeButton; the kind-1 constructor
 * leaves them null. getRoot returns root for every kind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class PlayerBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final View imageView;
    public final View secondView;
    // The dialog buttons ActionDialogController reads: the two views of kind 0.
    public View positiveButton;
    public View negativeButton;

    /**
     * Kind comes from the caller; view and textView fill both the generic slots and the two button
     * aliases.
     */
    public PlayerBinding(ConstraintLayout constraintLayout, View view, TextView textView, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.imageView = view;
        this.secondView = textView;
        this.positiveButton = view;
        this.negativeButton = textView;
    }

    /**
     * Kind is fixed at 1; only the last two ImageViews are stored, as imageView and secondView,
     * and the first ImageView and the MaterialTextView are not kept.
     */
    public PlayerBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialTextView materialTextView, ImageView imageView2, ImageView imageView3) {
        this.kind = 1;
        this.root = constraintLayout;
        this.imageView = imageView2;
        this.secondView = imageView3;
    }

    /**
     * Inflates nothing: it searches the children of a view that already exists, which must be a
     * ConstraintLayout, and throws NullPointerException naming the first id not found.
     */
    public static PlayerBinding bind(View view) {
        int i10 = 2131296513;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296513);
        if (imageView != null) {
            i10 = 2131297412;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297412);
            if (textView != null) {
                return new PlayerBinding((ConstraintLayout) view, imageView, textView, 3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            default:
                return this.root;
        }
    }
}
