/*
 * Item holder whose item view is the root of a HomeMoreItemBinding; the binding is kept as
 * ViewBinding, and HomeChildAdapter checks its type before binding.
 */
package app.home2;

import app.binding.HomeMoreItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HomeMoreViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public HomeMoreViewHolder(HomeMoreItemBinding homeMoreItemBinding) {
        super(homeMoreItemBinding.root);
        this.binding = homeMoreItemBinding;
    }
}
