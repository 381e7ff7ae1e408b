/*
 * Holder for a home section row; it keeps its binding and up to three nested HomeChildAdapters,
 * any of which may be null.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;
    public final HomeChildAdapter moreAdapter;
    public final HomeChildAdapter newAdapter;
    public final HomeChildAdapter readingAdapter;

    public HomeSectionViewHolder(ViewBinding viewBinding, HomeChildAdapter homeChildAdapter, HomeChildAdapter homeChildAdapter2, HomeChildAdapter homeChildAdapter3, int i) {
        super(viewBinding.getRoot());
        // Bits of i mark adapters to leave out: 2 drops the first, 4 the second and 8 the third.
        // For example, i = 6 keeps only readingAdapter, and i = 0 keeps all three.
        homeChildAdapter = (i & 2) != 0 ? null : homeChildAdapter;
        homeChildAdapter2 = (i & 4) != 0 ? null : homeChildAdapter2;
        homeChildAdapter3 = (i & 8) != 0 ? null : homeChildAdapter3;
        this.binding = viewBinding;
        this.moreAdapter = homeChildAdapter;
        this.newAdapter = homeChildAdapter2;
        this.readingAdapter = homeChildAdapter3;
    }
}
