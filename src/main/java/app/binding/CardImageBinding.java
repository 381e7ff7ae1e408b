/*
 * Pairs a MaterialCardView root with one ImageView inside it; getRoot returns the card itself, so
 * the image moves with whatever parent the card is added to.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView image;

    public CardImageBinding(final MaterialCardView rootView, final ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
