/*
 * Carries the verse card's five views as the caller passes them in; nothing is inflated or looked
 * up here. The public final fields let Java code read them directly, and the set cannot change
 * after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * The home verse card: the texts it shows and its share button.
 */
public final class VerseBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnShare;
    public final MaterialTextView arabic;
    public final MaterialTextView reference;
    public final MaterialTextView translation;

    /**
     * arabic, reference and translation share one type, so swapped arguments still compile but put
     * text in the wrong views.
     */
    public VerseBinding(ConstraintLayout rootView, ImageView btnShare, MaterialTextView arabic, MaterialTextView reference, MaterialTextView translation) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.arabic = arabic;
        this.reference = reference;
        this.translation = translation;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
