/*
 * Holds a list screen: a ConstraintLayout root, a nested ProfileCardBinding used as header, a
 * ProgressBar, a RecyclerView, an empty-state text and two icons. The header's views are reached
 * through header, not through fields here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ProfileCardBinding header;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final MaterialTextView emptyText;
    public final ImageView errorIcon;
    public final ImageView retryIcon;

    /**
     * All seven references are stored as passed; getRoot returns rootView, not the header's root.
     */
    public ListScreenBinding(final ConstraintLayout rootView, final ProfileCardBinding header, final ProgressBar progress, final RecyclerView list, final MaterialTextView emptyText, final ImageView errorIcon, final ImageView retryIcon) {
        this.rootView = rootView;
        this.header = header;
        this.progress = progress;
        this.list = list;
        this.emptyText = emptyText;
        this.errorIcon = errorIcon;
        this.retryIcon = retryIcon;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
