/*
 * Keeps a ConstraintLayout root, a ConstraintLayout named content and a FragmentContainerView
 * host; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentScreenBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView fragmentHost;
    public final ConstraintLayout content;

    /**
     * Takes root, content, host in the same order as ContentFragmentBinding, although the fields
     * are declared with the host first.
     */
    public FragmentScreenBinding(final ConstraintLayout rootView, final ConstraintLayout content, final FragmentContainerView fragmentHost) {
        this.rootView = rootView;
        this.fragmentHost = fragmentHost;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
