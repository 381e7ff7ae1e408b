package app.binding;

import android.view.View;

/**
 * Binding of the layout that MainBinding, PagerBinding and TabsBinding include; only its root is
 * known, and getRoot() returns it.
 */
public final class InitializerFactory implements androidx.viewbinding.ViewBinding {
    public final View rootView;

    public InitializerFactory(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
