package app.adapter;

import app.binding.TitleBannerBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the binding's root view and keeps the binding for access to its child views.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {

    public final TitleBannerBinding binding;

    public ItemHolder(TitleBannerBinding titleBannerBinding) {
        super(titleBannerBinding.getRoot());
        this.binding = titleBannerBinding;
    }
}
