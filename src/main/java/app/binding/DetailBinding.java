/*
 * Keeps a ConstraintLayout root, one ImageView and three of the thirteen MaterialTextViews its
 * constructor receives. getFooter is a second way to reach the last of those three, and getRoot
 * returns the ConstraintLayout for any kind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Stored as given, but both branches of getRoot return rootView, so its value does not change
     * the root.
     */
    public final int kind;
    public final ConstraintLayout rootView;
    public final MaterialTextView textView;
    public final ImageView imageView;
    public final MaterialTextView secondTextView;
    public final MaterialTextView thirdTextView;

    /**
     * Only the eleventh, twelfth and thirteenth text views are stored, as textView, secondTextView
     * and thirdTextView; the first ten are accepted but not kept, so argument order decides which
     * views the fields hold.
     */
    public DetailBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, MaterialTextView materialTextView10, MaterialTextView materialTextView11, ImageView imageView, MaterialTextView materialTextView12, MaterialTextView materialTextView13, int kind) {
        this.kind = kind;
        this.rootView = constraintLayout;
        this.textView = materialTextView11;
        this.imageView = imageView;
        this.secondTextView = materialTextView12;
        this.thirdTextView = materialTextView13;
    }

    // The tasbih custom-count display, which the keypad listeners call the footer.
    public final MaterialTextView getFooter() {
        return this.thirdTextView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
