/*
 * Holds a ConstraintLayout root, a second ConstraintLayout named content and a
 * FragmentContainerView that hosts fragments; the constructor stores each reference once and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ContentFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout content;
    public final FragmentContainerView fragmentHost;

    /**
     * Parameters come as root, content, host; FragmentScreenBinding takes the same three in this
     * order but declares its fields in another.
     */
    public ContentFragmentBinding(final ConstraintLayout rootView, final ConstraintLayout content, final FragmentContainerView fragmentHost) {
        this.rootView = rootView;
        this.content = content;
        this.fragmentHost = fragmentHost;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
