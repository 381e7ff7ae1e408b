/*
 * A ListAdapter for nested home rows whose kind is fixed by the viewType given at construction,
 * not chosen per position. 0 shows cards with icon, title and color, 1 shows items with an action
 * label and background, and any other value shows single text items with a leading icon.
 * onCreateViewHolder inflates the layout for the kind and checks its child views; onBindViewHolder
 * casts the holder and item to the same kind. Each bound view gets a debounced ClickAction holding
 * this adapter, a per-kind integer and the item.
 */
package app.home2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.HomeMoreItemBinding;
import app.binding.HomeNewItemBinding;
import app.binding.TextPairBinding;
import app.list.adapter.ParagraphDiffCallback;
import app.ui.handlers.ClickAction;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;
import app.color.ColorResolver;
import androidx.core.content.ContextCompat;
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener;

import com.easy.quranapp.onetooneclass.presentation.home.models.HomeMoreChildItem;
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeNewChildItem;
import com.easy.quranapp.onetooneclass.presentation.home.models.HomeReadingChildItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class HomeChildAdapter extends ListAdapter {
    /**
     * Shared diff configs to pass as the config argument; they differ only in the integer given to
     * ParagraphDiffCallback.
     */
    public static final ParagraphDiffCallback moreDiffCallback = new ParagraphDiffCallback(26);
    public static final ParagraphDiffCallback newDiffCallback = new ParagraphDiffCallback(27);
    public static final ParagraphDiffCallback readingDiffCallback = new ParagraphDiffCallback(28);
    public Object items;
    /**
     * Same for every position, so one adapter must only hold items of one kind, or the casts in
     * onBindViewHolder throw ClassCastException.
     */
    public final int viewType;

    public HomeChildAdapter(DiffUtil.ItemCallback config, int i) {
        super(config);
        this.viewType = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Cases must match onCreateViewHolder one for one, because the holder classes are cast
        // directly here.
        switch (this.viewType) {
            case 0:
                HomeMoreViewHolder homeMoreViewHolder = (HomeMoreViewHolder) viewHolder;
                HomeMoreChildItem homeMoreChildItem = (HomeMoreChildItem) getItem(i);
                ViewBinding viewBinding = homeMoreViewHolder.binding;
                // The instanceof check only guards the binding's type; a holder carrying any other
                // binding is left unbound.
                if (viewBinding instanceof HomeMoreItemBinding) {
                    HomeMoreItemBinding homeMoreItemBinding = (HomeMoreItemBinding) viewBinding;
                    homeMoreItemBinding.title.setText(homeMoreChildItem.getTitle());
                    homeMoreItemBinding.icon.setImageResource(homeMoreChildItem.getIcon());
                    // The item's color reference is resolved against the card's own context, so it
                    // follows that view's theme.
                    int resolve = ColorResolver.resolve(homeMoreItemBinding.root.getContext(), homeMoreChildItem.getCardColor());
                    MaterialCardView materialCardView = homeMoreItemBinding.card;
                    materialCardView.setCardBackgroundColor(resolve);
                    // Each kind passes its own integer (11, 12 or 13) to ClickAction together with
                    // the bound item.
                    ClickAction clickAction = new ClickAction(this, 11, homeMoreChildItem);
                    // setOnClickListener replaces the listener from the view's earlier binding, so
                    // a recycled view reacts only for its current item; clicks go through
                    // DebouncedClickListener with 500 ms.
                    materialCardView.setOnClickListener(new DebouncedClickListener(500L, clickAction));
                    return;
                }
                return;
            case 1:
                HomeNewViewHolder homeNewViewHolder = (HomeNewViewHolder) viewHolder;
                HomeNewChildItem homeNewChildItem = (HomeNewChildItem) getItem(i);
                ViewBinding viewBinding2 = homeNewViewHolder.binding;
                if (viewBinding2 instanceof HomeNewItemBinding) {
                    HomeNewItemBinding homeNewItemBinding = (HomeNewItemBinding) viewBinding2;
                    homeNewItemBinding.title.setText(homeNewChildItem.getTitle());
                    homeNewItemBinding.actionText.setText(homeNewChildItem.getActionTitle());
                    homeNewItemBinding.icon.setImageResource(homeNewChildItem.getIcon());
                    // Only the start drawable is set; passing 0 for the other three positions
                    // clears them.
                    homeNewItemBinding.actionText.setCompoundDrawablesWithIntrinsicBounds(homeNewChildItem.getActionIcon(), 0, 0, 0);
                    // The background is a drawable resource id resolved through ContextCompat with
                    // the layout's context.
                    Drawable drawable = ContextCompat.getDrawable(homeNewItemBinding.root.getContext(), homeNewChildItem.getBackground());
                    View layout = homeNewItemBinding.layout;
                    layout.setBackground(drawable);
                    ClickAction clickAction2 = new ClickAction(this, 12, homeNewChildItem);
                    layout.setOnClickListener(new DebouncedClickListener(500L, clickAction2));
                    return;
                }
                return;
            default:
                HomeReadingViewHolder homeReadingViewHolder = (HomeReadingViewHolder) viewHolder;
                HomeReadingChildItem homeReadingChildItem = (HomeReadingChildItem) getItem(i);
                ViewBinding viewBinding3 = homeReadingViewHolder.binding;
                if (viewBinding3 instanceof TextPairBinding) {
                    TextPairBinding textPairBinding = (TextPairBinding) viewBinding3;
                    textPairBinding.secondary.setText(homeReadingChildItem.getTitle());
                    // The icon goes before the text and the other three drawable slots are
                    // cleared.
                    textPairBinding.secondary.setCompoundDrawablesWithIntrinsicBounds(homeReadingChildItem.getIcon(), 0, 0, 0);
                    ClickAction clickAction3 = new ClickAction(this, 13, homeReadingChildItem);
                    textPairBinding.secondary.setOnClickListener(new DebouncedClickListener(500L, clickAction3));
                    return;
                }
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches item views itself; the root
                // is cast to MaterialCardView and serves both as root and as the card.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493034, viewGroup, false);
                MaterialCardView materialCardView = (MaterialCardView) inflate;
                // missingId always holds the id being looked up, so the exception below names the
                // first child that was not found.
                int missingId = 2131296849;
                ImageView imageView = (ImageView) ViewFinder.findView(inflate, 2131296849);
                if (imageView != null) {
                    missingId = 2131297028;
                    MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findView(inflate, 2131297028);
                    if (materialTextView != null) {
                        HomeMoreItemBinding homeMoreItemBinding = new HomeMoreItemBinding(materialCardView, materialCardView, imageView, materialTextView);
                        return new HomeMoreViewHolder(homeMoreItemBinding);
                    }
                }
                // Reached when a required child is absent; getResourceName turns the id into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493036, viewGroup, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate2;
                int missingId2 = 2131296850;
                ImageView imageView2 = (ImageView) ViewFinder.findView(inflate2, 2131296850);
                if (imageView2 != null) {
                    missingId2 = 2131296981;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findView(inflate2, 2131296981);
                    if (materialTextView2 != null) {
                        missingId2 = 2131297048;
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewFinder.findView(inflate2, 2131297048);
                        if (materialTextView3 != null) {
                            // The root layout is passed twice, once as root and once as the view
                            // whose background and click listener are set on bind.
                            HomeNewItemBinding homeNewItemBinding = new HomeNewItemBinding(constraintLayout, constraintLayout, imageView2, materialTextView2, materialTextView3);
                            return new HomeNewViewHolder(homeNewItemBinding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
            default:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(2131493039, viewGroup, false);
                // The layout's root is itself the text view, so it is passed to the binding both
                // as root and as the text.
                if (inflate3 != null) {
                    MaterialTextView materialTextView4 = (MaterialTextView) inflate3;
                    TextPairBinding textPairBinding = new TextPairBinding(materialTextView4, materialTextView4);
                    return new HomeReadingViewHolder(textPairBinding);
                }
                throw new NullPointerException("rootView");
        }
    }
}
