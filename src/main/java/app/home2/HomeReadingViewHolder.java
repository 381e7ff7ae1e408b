/*
 * Item holder whose item view is the rootView of a TextPairBinding; the binding is kept as
 * ViewBinding, and HomeChildAdapter checks its type before binding.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;

import androidx.viewbinding.ViewBinding;

public final class HomeReadingViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public HomeReadingViewHolder(TextPairBinding textPairBinding) {
        super(textPairBinding.rootView);
        this.binding = textPairBinding;
    }
}
