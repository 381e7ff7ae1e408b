package app.adapter;

import app.binding.TitleBannerBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the binding's root view and keeps the binding for access to its child views.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {

    public final TitleBannerBinding titleBannerBinding;
    // The same binding under the name the number list binds through.
    public final TitleBannerBinding binding;

    public ItemHolder(TitleBannerBinding titleBannerBinding) {
        super(titleBannerBinding.root);
        this.titleBannerBinding = titleBannerBinding;
        this.binding = titleBannerBinding;
    }
}
