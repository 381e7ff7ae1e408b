/*
 * Carries the MORE card's views exactly as the constructor receives them; nothing is inflated or
 * looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A card of the home MORE list: its icon and title.
 */
public final class HomeMoreItemBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final ImageView icon;
    public final MaterialTextView title;

    /**
     * root and card are both MaterialCardView, and getRoot() returns root, so swapping the first
     * two arguments changes which card acts as the item's root view.
     */
    public HomeMoreItemBinding(MaterialCardView root, MaterialCardView card, ImageView icon, MaterialTextView title) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
