/*
 * Gathers a ConstraintLayout root, a FrameLayout, an InitializerFactory, an ImageView, a
 * TabLayout, a TextView and a ViewPager2, all passed in ready-made and stored in argument order;
 * getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    /**
     * A type of this same package, used without an import and stored as received; the binding does
     * nothing with it beyond holding it.
     */
    public final InitializerFactory initializerFactory;
    public final ImageView imageView;
    public final TabLayout tabLayout;
    public final TextView textView;
    public final ViewPager2 viewPager;

    public TabsBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, InitializerFactory initializerFactory, ImageView imageView, TabLayout tabLayout, TextView textView, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.frameLayout = frameLayout;
        this.initializerFactory = initializerFactory;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.viewPager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
