/*
 * Fits three layouts into one set of fields, each constructor fixing its own kind. Kinds 0 and 1
 * keep their root LinearLayout in container, while kind 2 keeps its root ConstraintLayout in
 * content. Which view ends up in content, title and subtitle differs per constructor.
 */
package app.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final LinearLayout container;
    public final View content;
    public final View subtitle;
    public final TextView title;

    /**
     * Kind 0: the two ImageViews are not stored; content is the GridView, and title and subtitle
     * are the two text views in order.
     */
    public ProfileBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, GridView gridView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.kind = 0;
        this.container = linearLayout;
        this.content = gridView;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }

    /**
     * Kind 1: the three TextViews fill content, title and subtitle in argument order.
     */
    public ProfileBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.kind = 1;
        this.container = linearLayout;
        this.content = textView;
        this.title = textView2;
        this.subtitle = textView3;
    }

    /**
     * Kind 2: subtitle holds the ProgressBar, and the LinearLayout is kept as container although
     * getRoot returns content.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, ProgressBar progressBar, LinearLayout linearLayout) {
        this.kind = 2;
        this.content = constraintLayout;
        this.title = materialTextView;
        this.subtitle = progressBar;
        this.container = linearLayout;
    }

    // Kinds 0 and 1 are rooted at the LinearLayout, kind 2 at the ConstraintLayout.
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
            case 1:
                return this.container;
            default:
                return (ConstraintLayout) this.content;
        }
    }
}
