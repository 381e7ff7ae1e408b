/*
 * Exposes the views of a favourite row built from QuranFavItemBinding under this class's field
 * names, with variant 0 from inflate. root repeats rootView and footnote repeats label, so each
 * pair names one view. getRoot returns rootView for every variant, and any int is accepted as
 * variant.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class DetailHeaderBinding implements androidx.viewbinding.ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final MaterialTextView caption;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final CircularProgressIndicator progress;
    public final MaterialTextView label;
    public final ConstraintLayout container;
    // The root and the label under the names the favourite rows of ItemAdapter use.
    public final ConstraintLayout root;
    public final MaterialTextView footnote;

    /**
     * Stores every view as passed; nothing checks variant against a range.
     */
    public DetailHeaderBinding(final ConstraintLayout rootView, final ImageView icon, final MaterialTextView title,
            final MaterialTextView subtitle, final MaterialTextView caption, final ImageView leadingIcon,
            final ImageView trailingIcon, final CircularProgressIndicator progress, final MaterialTextView label,
            final ConstraintLayout container, final int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.progress = progress;
        this.label = label;
        this.container = container;
        // These aliases take the same arguments as rootView and label, so changing visibility or
        // text through one name changes the other.
        this.root = rootView;
        this.footnote = label;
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
     * The 15-line favourite row (layout quran_fav_item).
     */
    public static DetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent passes through unchanged to QuranFavItemBinding.inflate.
        com.easy.quranapp.onetooneclass.databinding.QuranFavItemBinding row =
                com.easy.quranapp.onetooneclass.databinding.QuranFavItemBinding.inflate(inflater, parent, attachToParent);
        // Mapping: imgPlayPause becomes icon, textSurahNameEng title, textVerseCount subtitle,
        // textTitleBookmark caption, favouriteIcon leadingIcon, imgSurahThumb trailingIcon,
        // progressBar progress, textSurahNumber label and footnote, and topFavConstraint
        // container.
        return new DetailHeaderBinding(row.getRoot(), row.imgPlayPause, row.textSurahNameEng, row.textVerseCount,
                row.textTitleBookmark, row.favouriteIcon, row.imgSurahThumb, row.progressBar, row.textSurahNumber,
                row.topFavConstraint, 0);
    }
}
