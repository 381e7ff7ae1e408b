/*
 * Item holder whose item view is the root of a ContainerBinding; it keeps that binding and the
 * HomeFeedAdapter that created it, so bind code can reach both.
 */
package app.home2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContainerBinding;

public final class HomeCardViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;
    public final HomeFeedAdapter owner;

    public HomeCardViewHolder(HomeFeedAdapter homeFeedAdapter, ContainerBinding containerBinding) {
        super(containerBinding.getRoot());
        this.owner = homeFeedAdapter;
        this.binding = containerBinding;
    }
}
