/*
 * Holds a bookmark row's views, four text views, an icon and a divider, with getters that return
 * the same fields under other names. It has no inflate or bind, so variant is whatever the
 * constructor's caller passes; getRoot returns rootView for each value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class DetailRowBinding implements androidx.viewbinding.ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final MaterialTextView caption;
    public final MaterialTextView subtitle;
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView value;
    public final View divider;

    public DetailRowBinding(final ConstraintLayout rootView, final MaterialTextView caption, final MaterialTextView subtitle, final ImageView icon, final MaterialTextView title, final MaterialTextView value, final View divider, final int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.caption = caption;
        this.subtitle = subtitle;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.divider = divider;
    }

    // The bookmark row's views under the names its holder and binder use.
    public final MaterialTextView getTitleText() {
        // Getter names do not line up with field names: getTitleText returns caption, while the
        // title field is what getBookmarkOpenNow returns.
        return caption;
    }

    public final MaterialTextView getVerseText() {
        return subtitle;
    }

    public final ImageView getBookmarkDelIcon() {
        return icon;
    }

    public final MaterialTextView getBookmarkOpenNow() {
        return title;
    }

    public final MaterialTextView getNumberText() {
        // getNumberText returns the value field, so the number shown is that view's text.
        return value;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
