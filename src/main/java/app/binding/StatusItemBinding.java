/*
 * One class serves two row layouts, told apart by variant: the first constructor records 1 and
 * takes ConstraintLayouts for divider and footer, the second records 0 and takes ImageViews for
 * them. inflate builds a page section through QuranPageSectionBinding and uses the variant 1
 * constructor. Both constructors set root to the rootView argument. The favourite-row getters read
 * variant 0 views, and getFavPlayIcon casts, so it needs a variant 0 binding.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class StatusItemBinding implements androidx.viewbinding.ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final MaterialTextView action;
    public final MaterialTextView caption;
    public final ConstraintLayout container;
    public final View divider;
    public final View footer;
    public final ImageView icon;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;
    // The root under the name the row binders read.
    public final ConstraintLayout root;

    /**
     * Variant 1: divider and footer are ConstraintLayouts here, so code must not cast them to
     * ImageView.
     */
    public StatusItemBinding(final ConstraintLayout rootView, final MaterialTextView title, final ConstraintLayout container, final MaterialTextView subtitle, final ConstraintLayout divider, final ImageView icon, final ConstraintLayout footer, final MaterialTextView caption, final MaterialTextView action) {
        this.variant = 1;
        this.rootView = rootView;
        // Set from the same argument as rootView, so the two names are one view.
        this.root = rootView;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.divider = divider;
        this.icon = icon;
        this.footer = footer;
        this.caption = caption;
        this.action = action;
    }

    /**
     * Variant 0: divider and footer are ImageViews, which getFavPlayIcon depends on.
     */
    public StatusItemBinding(final ConstraintLayout rootView, final ImageView icon, final MaterialTextView title, final MaterialTextView subtitle, final MaterialTextView caption, final ImageView divider, final ImageView footer, final MaterialTextView action, final ConstraintLayout container) {
        this.variant = 0;
        this.rootView = rootView;
        this.root = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.divider = divider;
        this.footer = footer;
        this.action = action;
        this.container = container;
    }

    // A favourite row's views under the names its holder uses (variant 0).
    public final ConstraintLayout getTopFavConstraint() {
        // Returns container as either constructor set it.
        return container;
    }

    public final ImageView getFavouriteIcon() {
        return icon;
    }

    /**
     * The cast succeeds only for variant 0, where divider holds an ImageView; on a variant 1
     * binding, whose divider is a ConstraintLayout, it throws ClassCastException.
     */
    public final ImageView getFavPlayIcon() {
        return (ImageView) divider;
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

    /**
     * One section of a 15-line page (layout quran_page_section), as variant 1.
     */
    public static StatusItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent passes through unchanged to QuranPageSectionBinding.inflate.
        com.easy.quranapp.onetooneclass.databinding.QuranPageSectionBinding row =
                com.easy.quranapp.onetooneclass.databinding.QuranPageSectionBinding.inflate(inflater, parent, attachToParent);
        // Mapping: pageText becomes title, paraNestRoot container, juzText subtitle, textInfo
        // divider, audioPlayPause icon, layoutPageJuz footer, textSource caption and
        // tvParagraphQuran action; the argument order matches the variant 1 constructor.
        return new StatusItemBinding(row.getRoot(), row.pageText, row.paraNestRoot, row.juzText, row.textInfo,
                row.audioPlayPause, row.layoutPageJuz, row.textSource, row.tvParagraphQuran);
    }
}
