/*
 * Carries the NEW tile's views as the constructor receives them, and the public final fields fix
 * them for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * A tile of the home NEW list: icon, action text and title on a tappable layout.
 */
public final class HomeNewItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final ImageView icon;
    public final MaterialTextView actionText;
    public final MaterialTextView title;

    /**
     * Two pairs share a type, root with layout and actionText with title, so swapped arguments
     * compile silently; getRoot() returns root, not layout.
     */
    public HomeNewItemBinding(ConstraintLayout root, ConstraintLayout layout, ImageView icon, MaterialTextView actionText, MaterialTextView title) {
        this.root = root;
        this.layout = layout;
        this.icon = icon;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
