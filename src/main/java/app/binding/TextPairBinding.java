/*
 * Holds two MaterialTextViews, the first of which is itself the root; getRoot returns that text
 * view, so the root can be used directly as a text view.
 */
package app.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialTextView rootView;
    public final MaterialTextView secondary;

    public TextPairBinding(final MaterialTextView rootView, final MaterialTextView secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
