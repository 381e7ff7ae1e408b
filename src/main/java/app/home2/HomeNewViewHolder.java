/*
 * Item holder whose item view is the root of a HomeNewItemBinding; the binding is kept as
 * ViewBinding, and HomeChildAdapter checks its type before binding.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeNewItemBinding;

import androidx.viewbinding.ViewBinding;

public final class HomeNewViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public HomeNewViewHolder(HomeNewItemBinding homeNewItemBinding) {
        super(homeNewItemBinding.root);
        this.binding = homeNewItemBinding;
    }
}
