/*
 * Exposes the views of a list row built from QuranListItemBinding under this class's own field
 * names. Two constructors take the same views in different orders, differing only in where the
 * progress indicator comes, and both copy iconLabel into label, so label and iconLabel are one
 * view. inflate builds the row through QuranListItemBinding.inflate and moves its views across
 * with variant 0. getRoot ignores the variant.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class DetailBodyBinding implements androidx.viewbinding.ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView badge;
    public final ImageView icon;
    public final MaterialTextView iconLabel;
    public final ImageView image;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;
    public final CircularProgressIndicator progress;
    public final ConstraintLayout container;
    // The number text under the name the juz rows of ItemAdapter use.
    public final MaterialTextView label;

    /**
     * Progress comes eighth here, after title; the other constructor takes it second, right after
     * the root, and both fill the same fields.
     */
    public DetailBodyBinding(final ConstraintLayout rootView, final ImageView badge, final ImageView icon,
            final MaterialTextView iconLabel, final ImageView image, final MaterialTextView subtitle,
            final MaterialTextView title, final CircularProgressIndicator progress, final ConstraintLayout container,
            final int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.badge = badge;
        this.icon = icon;
        this.iconLabel = iconLabel;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
        this.progress = progress;
        this.container = container;
        // label is not a separate view: it aliases iconLabel, so text set through either shows in
        // the same view.
        this.label = iconLabel;
    }

    @Override
    public final View getRoot() {
        // Every case returns rootView, so variant changes nothing about which view is the root.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Same fields as the first constructor; only the parameter order differs, with progress
     * second.
     */
    public DetailBodyBinding(final ConstraintLayout rootView, final CircularProgressIndicator progress,
            final ImageView badge, final ImageView icon, final MaterialTextView iconLabel, final ImageView image,
            final MaterialTextView subtitle, final MaterialTextView title, final ConstraintLayout container,
            final int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.progress = progress;
        this.badge = badge;
        this.icon = icon;
        this.iconLabel = iconLabel;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
        this.container = container;
        this.label = iconLabel;
    }

    /**
     * The 15-line sura and juz row (layout quran_list_item).
     */
    public static DetailBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through unchanged, so whether the row joins parent is decided
        // inside QuranListItemBinding.inflate.
        com.easy.quranapp.onetooneclass.databinding.QuranListItemBinding row =
                com.easy.quranapp.onetooneclass.databinding.QuranListItemBinding.inflate(inflater, parent, attachToParent);
        // Mapping: imgSurahThumb becomes badge, imgPlayPause icon, textSurahNumber iconLabel and
        // label, bookmarkIcon image, textVerseCount subtitle, textSurahNameEng title, progressBar
        // progress and topConstraint container; the argument order matches the first constructor,
        // with variant 0.
        return new DetailBodyBinding(row.getRoot(), row.imgSurahThumb, row.imgPlayPause, row.textSurahNumber,
                row.bookmarkIcon, row.textVerseCount, row.textSurahNameEng, row.progressBar, row.topConstraint, 0);
    }
}
