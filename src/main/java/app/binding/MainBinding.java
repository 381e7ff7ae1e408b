/*
 * Gathers a ConstraintLayout root, a FrameLayout, an InitializerFactory, a TabLayout, a nested
 * PlayerBinding and a ViewPager2, all passed in by the caller; getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    /**
     * A type of this same package, used without an import, and stored as received.
     */
    public final InitializerFactory initializerFactory;
    public final TabLayout tabLayout;
    /**
     * A separate binding held as is; its views are reached through it, not through this class's
     * getRoot.
     */
    public final PlayerBinding playerBinding;
    public final ViewPager2 viewPager;

    public MainBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, InitializerFactory initializerFactory, TabLayout tabLayout, PlayerBinding playerBinding, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.frameLayout = frameLayout;
        this.initializerFactory = initializerFactory;
        this.tabLayout = tabLayout;
        this.playerBinding = playerBinding;
        this.viewPager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
