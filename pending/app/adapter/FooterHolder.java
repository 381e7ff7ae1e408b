package app.adapter;

import app.binding.TitleBannerBinding;

import androidx.recyclerview.widget.g0_2;

/**
 * Wraps the binding's root view and keeps the binding for access to its child views.
 */
public final class FooterHolder extends g0_2 {

    public final TitleBannerBinding titleBannerBinding;

    public FooterHolder(TitleBannerBinding titleBannerBinding) {
        super(titleBannerBinding.root);
        this.titleBannerBinding = titleBannerBinding;
    }
}
