/*
 * Shows list rows in one of two layouts fixed by the constructor's viewType: favourite rows built
 * from QuranFavItemModel for 0, and juz rows built from ParaListModel for any other value.
 * ListAdapter holds the current list and diffs each update with the callback passed in; the static
 * ParagraphDiffCallback fields are shared callbacks for that. onCreateViewHolder inflates the
 * layout, checks each required child view in turn and wraps the views in a binding and a holder.
 * onBindViewHolder then casts the holder and item back to the matching types and fills the row. On
 * a juz row the favourite image is given an ItemClickListener holding this adapter, the item, its
 * position and the binding.
 */
package app.list.adapter;

import app.binding.DetailBodyBinding;
import app.binding.DetailHeaderBinding;
import quran.model.ParaListModel;
import quran.model.QuranFavItemModel;
import views.ViewFinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.gB;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public Object readHistory;
    // The fragment that receives the row clicks.
    public Object listener;
    // Text of an empty list; the lists set it but no row shows it.
    public String emptyText;

    public final Object getOnItemListener() {
        return listener;
    }

    public final void setOnItemListener(Object onItemListener) {
        listener = onItemListener;
    }

    /**
     * Reads and writes the same field as the listener accessors, so a payload and a listener are
     * one value and setting either replaces the other.
     */
    public final Object getPayload() {
        return listener;
    }

    public final void setPayload(Object payload) {
        listener = payload;
    }

    // Public, so the row click actions can read their row.
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }
    /**
     * Set from a string resource each time onCreateViewHolder creates a holder and put before the detail text of
     * every row, so it is filled before any row is populated.
     */
    public String defString;
    /**
     * Fixed for the adapter's lifetime. Both onBindViewHolder and onCreateViewHolder switch on it, which keeps the holder
     * casts in onBindViewHolder matched to the holders onCreateViewHolder creates.
     */
    public final int viewType;

    // The current rows of a juz list (viewType other than 0).
    @SuppressWarnings("unchecked")
    public final java.util.List<ParaListModel> getParaList() {
        // The cast is unchecked: the list holds whatever rows were submitted, and a row of another
        // type only fails when an element is read as ParaListModel.
        return (java.util.List<ParaListModel>) (java.util.List<?>) getCurrentList();
    }

    // The current rows of a favourite list (viewType 0).
    @SuppressWarnings("unchecked")
    public final java.util.List<QuranFavItemModel> getFavList() {
        return (java.util.List<QuranFavItemModel>) (java.util.List<?>) getCurrentList();
    }

    /**
     * The viewType stored here is the one both switches read; the viewType argument that
     * RecyclerView passes to onCreateViewHolder is ignored, so every holder this adapter makes
     * uses the same layout.
     */
    public ItemAdapter(
            DiffUtil.ItemCallback<Object> diffCallback,int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // The casts follow the adapter's viewType, not the holder's own type, so a holder and item
        // of the other kind would throw ClassCastException.
        switch (viewType) {
            case 0:
                ParagraphViewHolder holder1 = (ParagraphViewHolder) holder;

                QuranFavItemModel item1 = (QuranFavItemModel) getItem(position);

                // A null element in the submitted list is skipped, so that row's holder keeps
                // whatever it showed for the row it last displayed.
                if (item1!=null){
                    populateItemRows(holder1,item1,position);
                }
                break;
            default:
                // Any viewType other than 0 is a juz row, matching the default branch of
                // onCreateViewHolder.
                ParaViewHolder paraViewHolder = (ParaViewHolder) holder;
                final ParaListModel item = (ParaListModel) getItem(position);
                if (item != null) {
                    populateRow(paraViewHolder, item, position);
                }
                break;
        }
    }

    // Inflates the row layout and binds its views, failing on the first required view that is missing.
    @Override
    public final RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not the parameter, so the two methods always agree on the layout.
        switch (this.viewType){
            case 0: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131493019,
                        parent, false);
                // missingId always holds the ID of the view about to be looked up, so when a
                // lookup gives null the exception below names that view; for example, if the first
                // guideline is found and the second is not, missingId is 2131296718 when control
                // falls through.
                int missingId = 2131296717;
                // The guidelines and the relative layout are only checked for presence; none of
                // them is passed to the binding.
                if ((Guideline) ViewFinder.findChildView(view, 2131296717) != null) {
                    missingId = 2131296718;
                    if ((Guideline) ViewFinder.findChildView(view, 2131296718) != null) {
                        missingId = 2131296721;
                        ImageView firstIcon = (ImageView) ViewFinder.findChildView(view, 2131296721);
                        if (firstIcon != null) {
                            missingId = 2131296722;
                            if ((RelativeLayout) ViewFinder.findChildView(view, 2131296722) != null) {
                                missingId = 2131296723;
                                MaterialTextView firstText = (MaterialTextView) ViewFinder.findChildView(view, 2131296723);
                                if (firstText != null) {
                                    missingId = 2131296724;
                                    MaterialTextView secondText = (MaterialTextView) ViewFinder.findChildView(view, 2131296724);
                                    if (secondText != null) {
                                        missingId = 2131296725;
                                        MaterialTextView thirdText = (MaterialTextView) ViewFinder.findChildView(view, 2131296725);
                                        if (thirdText != null) {
                                            missingId = 2131296728;
                                            ImageView secondIcon = (ImageView) ViewFinder.findChildView(view, 2131296728);
                                            if (secondIcon != null) {
                                                missingId = 2131297133;
                                                ImageView thirdIcon = (ImageView) ViewFinder.findChildView(view, 2131297133);
                                                if (thirdIcon != null) {
                                                    missingId = 2131297151;
                                                    CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findChildView(view,
                                                            2131297151);
                                                    if (progress != null) {
                                                        missingId = 2131297333;
                                                        MaterialTextView fourthText = (MaterialTextView) ViewFinder.findChildView(view,
                                                                2131297333);
                                                        if (fourthText != null) {
                                                            missingId = 2131297416;
                                                            ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildView(view,
                                                                    2131297416);
                                                            if (container != null) {
                                                                // The inflated root is itself cast to
                                                                // ConstraintLayout, so the layout's top view must be
                                                                // one or this throws ClassCastException.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                DetailHeaderBinding detailsBodyBinding = new DetailHeaderBinding(root, firstIcon,
                                                                        firstText, secondText, thirdText, secondIcon, thirdIcon, progress,
                                                                        fourthText, container, 0);
                                                                defString = root.getContext().getString(2131886655);
                                                                // The holder gets this adapter along with the
                                                                // binding.
                                                                return new ParagraphViewHolder(this, detailsBodyBinding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returns null; getResourceName turns missingId into
                // the resource name shown in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                // The juz layout follows the same pattern as the favourite branch above, with its
                // own layout and child IDs.
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(2131493020,
                        parent, false);
                int missingId = 2131297120;
                ImageView firstIcon = (ImageView) ViewFinder.findChildView(view, 2131297120);
                if (firstIcon != null) {
                    missingId = 2131297121;
                    ImageView secondIcon = (ImageView) ViewFinder.findChildView(view, 2131297121);
                    if (secondIcon != null) {
                        missingId = 2131297122;
                        if ((Guideline) ViewFinder.findChildView(view, 2131297122) != null) {
                            missingId = 2131297123;
                            if ((Guideline) ViewFinder.findChildView(view, 2131297123) != null) {
                                missingId = 2131297128;
                                MaterialTextView firstText = (MaterialTextView) ViewFinder.findChildView(view, 2131297128);
                                if (firstText != null) {
                                    missingId = 2131297129;
                                    ImageView thirdIcon = (ImageView) ViewFinder.findChildView(view, 2131297129);
                                    if (thirdIcon != null) {
                                        missingId = 2131297130;
                                        if ((RelativeLayout) ViewFinder.findChildView(view, 2131297130) != null) {
                                            missingId = 2131297132;
                                            MaterialTextView secondText = (MaterialTextView) ViewFinder.findChildView(view, 2131297132);
                                            if (secondText != null) {
                                                missingId = 2131297134;
                                                MaterialTextView thirdText = (MaterialTextView) ViewFinder.findChildView(view,
                                                        2131297134);
                                                if (thirdText != null) {
                                                    missingId = 2131297151;
                                                    CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findChildView(view,
                                                            2131297151);
                                                    if (progress != null) {
                                                        // This layout has no container lookup, so the root
                                                        // view fills two arguments of the binding.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        DetailBodyBinding headerBinding = new DetailBodyBinding(root, firstIcon, secondIcon,
                                                                firstText, thirdIcon, secondText, thirdText, progress, root, 0);
                                                        defString = root.getContext().getString(2131886655);
                                                        return new ParaViewHolder(this, headerBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    /**
     * Fills a juz row from its model: the progress view is shown only while the item is loading,
     * and the play icon follows isChecked.
     */
    private void populateRow(ParaViewHolder holder, ParaListModel item, int position) {
        if (item.isLoading){
            holder.binding.progress.setVisibility(View.VISIBLE);
        }else {
            holder.binding.progress.setVisibility(View.GONE);
        }
        if (item.isChecked){
            holder.binding.icon.setImageResource(2131165918);

        }else {
            holder.binding.icon.setImageResource(2131165919);
        }
        // The label is the 1-based adapter position, so position 0 shows "1".
        holder.binding.label.setText(String.valueOf(position+1));
        // String.valueOf turns a null name into the text "null" before trimming, so a missing name
        // shows that text instead of throwing.
        holder.binding.title.setText(kotlin.text.StringsKt.trim(String.valueOf(item.getParaNameEnglish())).toString());
        // The builder from gB.l has the verses appended and is trimmed as a whole, so only spaces
        // at the two ends of the combined text are removed.
        String stringBuilder = kotlin.text.StringsKt.trim(gB.l(defString, " ").append(item.getParaVerses()).toString()).toString();
        holder.binding.subtitle.setText(stringBuilder);
        // The badge drawable comes straight from the model's iconRes resource ID.
        holder.binding.badge.setImageResource(item.iconRes);
        if (item.isJuzFavorite()){
            holder.binding.image.setImageResource(2131165981);
        }else {
            holder.binding.image.setImageResource(2131165980);
        }
        // Each bind attaches a fresh listener that replaces the one from the holder's previous
        // row, so a recycled holder does not act on the item it showed before.
        holder.binding.image.setOnClickListener(new ItemClickListener(this, item, position, holder.binding, 0));

    }

    /**
     * The two shared callbacks differ only by the constructor argument 0 or 1; the alias fields
     * below point to the same objects, so typeItem == paragraphDiff and typeChannel == suraDiff.
     */
    public static final ParagraphDiffCallback paragraphDiff = new ParagraphDiffCallback(0);
    public static final ParagraphDiffCallback suraDiff = new ParagraphDiffCallback(1);
    // Names the audio lists use: juz rows and favourite rows.
    public static final ParagraphDiffCallback typeChannel = suraDiff;
    public static final ParagraphDiffCallback typeItem = paragraphDiff;

    /**
     * Fills a favourite row like populateRow, but it numbers the row from the item's own index and
     * sets no click listener.
     */
    private void populateItemRows(ParagraphViewHolder holder1, QuranFavItemModel item, int position) {
        if (item.isLoading){
            holder1.binding.progress.setVisibility(View.VISIBLE);
        }else {
            holder1.binding.progress.setVisibility(View.GONE);
        }
        if (item.isFavPlaying()){
            holder1.binding.icon.setImageResource(2131165918);
        }else {
            holder1.binding.icon.setImageResource(2131165919);
        }
        gB.q(position, "populateItemRows: Fav Title = ", "favDiffUtil");
        // The footnote shows only when showFootnote is set, and useAltFootnote then picks which of
        // two strings it shows; hiding uses GONE, so the footnote takes no space.
        if (item.showFootnote){
            holder1.binding.footnote.setVisibility(View.VISIBLE);
            if (item.useAltFootnote){
                holder1.binding.footnote.setText(holder1.binding.root.getResources().getString(2131886654));
            }else {
                holder1.binding.footnote.setText(holder1.binding.root.getResources().getString(2131886647));
            }
        }else {
            holder1.binding.footnote.setVisibility(View.GONE);
        }
        // Uses the item's stored index, not the adapter position, so the number does not depend on
        // where the row sits in the list; index 4 shows "5".
        holder1.binding.subtitle.setText(String.valueOf(item.index+1));
        holder1.binding.caption.setText(kotlin.text.StringsKt.trim(String.valueOf(item.favSurJuzNameEnglish)).toString());
        String stringBuilder = kotlin.text.StringsKt.trim(gB.l(defString, " ").append(item.favSurJuzVerses).toString()).toString();
        holder1.binding.title.setText(stringBuilder);
        // The trailing icon is set straight from the model's paraSuraIcon resource ID.
        holder1.binding.trailingIcon.setImageResource(item.paraSuraIcon);
    }
}
