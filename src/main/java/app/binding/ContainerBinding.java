/*
 * Pairs a kind code with a ViewGroup and a View passed in by the caller; getRoot returns the
 * ViewGroup, cast to the layout type that kind selects.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Only 0 is singled out in getRoot; if content is not of the class its kind expects, the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final ViewGroup content;
    public final View container;

    /**
     * The arguments arrive View first, but the third one, the ViewGroup, is stored as content and
     * returned as the root.
     */
    public ContainerBinding(int kind, View view, ViewGroup viewGroup) {
        this.kind = kind;
        this.content = viewGroup;
        this.container = view;
    }

    // Kind 0 is rooted at a LinearLayout, every other kind at a ConstraintLayout.
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.content;
            default:
                return (ConstraintLayout) this.content;
        }
    }
}
