package app.adapter;

import app.list.adapter.ItemClickListener;
import app.list.adapter.ParagraphDiffCallback;
import com.easy.quranapp.onetooneclass.databinding.LinebylineFavItemBinding;
import com.easy.quranapp.onetooneclass.databinding.TranslationItemBinding;
import quran.model.ParaListModel;
import quran.model.QuranFavItemModel;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two row layouts are chosen by mode: 0 shows favourites (QuranFavItemModel), and any other value
 * shows juz entries (ParaListModel).
 */
public final class RowAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public final int mode;
    /**
     * Set from a string resource each time a row view is created and read when rows are bound, so a
     * bound holder finds it set.
     */
    public String versesLabel;
    public Object payload;
    // The list fragment that hears row clicks.
    public Object listener;
    /**
     * Static, so every adapter instance shares these callbacks.
     */
    public static final ParagraphDiffCallback favDiffCallback = new ParagraphDiffCallback(13);
    public static final ParagraphDiffCallback itemDiffCallback = new ParagraphDiffCallback(14);

    /**
     * The mode is fixed for the adapter's lifetime. Binding and view creation both switch on it,
     * so the holders they use must match.
     */
    public RowAdapter(DiffUtil.ItemCallback<Object> config, int mode) {
        super(config);
        this.mode = mode;
    }

    /**
     * Fills the row at this position. A null item leaves the row's views unchanged.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                // The cast assumes the holder came from onCreateViewHolder in the same mode. A
                // holder of the other type throws ClassCastException.
                FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
                QuranFavItemModel itemModel = (QuranFavItemModel) getItem(position);

                if (itemModel != null) {
                    LinebylineFavItemBinding binding = viewHolder.binding;
                    // The header label is shown only for flagged rows. Its text depends on whether
                    // the favourite came from a sura.
                    if (itemModel.isSurJuzTitleVisible()) {
                        binding.favHeader.setVisibility(View.VISIBLE);
                        Resources resources = binding.getRoot().getResources();
                        binding.favHeader.setText(resources.getString(itemModel.getFromSura() ? 2131886654 : 2131886647));
                    } else {
                        // Uses GONE rather than INVISIBLE, so rows without a header leave no gap
                        // and recycled header rows lose the label.
                        binding.favHeader.setVisibility(View.GONE);
                    }
                    // Stored numbers are zero-based and shown one-based, so 0 displays as "1".
                    binding.favNumber.setText(String.valueOf(itemModel.getFavSurJuzNumber() + 1));
                    binding.favName.setText(itemModel.getFavSurJuzNameEnglish().trim());
                    binding.favVerses.setText((this.versesLabel + " " + itemModel.getFavSurJuzVerses()).trim());
                    binding.favSuraIcon.setImageResource(itemModel.getParaSuraIcon());
                }
                break;

            default:
                JuzViewHolder juzViewHolder = (JuzViewHolder) holder;
                ParaListModel translation = (ParaListModel) getItem(position);
                if (translation != null) {
                    TranslationItemBinding translationItemBinding = juzViewHolder.binding;
                    // The number comes from the adapter position, not the model. Position 0 shows
                    // "1", and reordering the list renumbers the rows.
                    translationItemBinding.suraNumber.setText(String.valueOf(position + 1));
                    translationItemBinding.suraName.setText(translation.getParaNameEnglish().trim());
                    translationItemBinding.suraDesc.setText((this.versesLabel + " " + translation.getParaVerses()).trim());
                    translationItemBinding.suraIcon.setImageResource(translation.getParaIcon());
                    // The icon reflects isJuzFavorite at bind time, so the row must be rebound to
                    // show a change.
                    translationItemBinding.favButton.setImageResource(translation.isJuzFavorite() ? 2131165981 : 2131165980);
                    // A new listener is created on every bind, capturing this row's model and
                    // position. It replaces the listener left from the view's previous row.
                    translationItemBinding.favButton.setOnClickListener(
                            new ItemClickListener(this, translation, position, translationItemBinding, 4));
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Read from the row's context each time a row is created; both modes show the same label.
        this.versesLabel = viewGroup.getContext().getString(2131886655);
        switch (this.mode) {
            case 0:
                return new FavoriteViewHolder(this, LinebylineFavItemBinding.inflate(inflater, viewGroup, false));
            default:
                return new JuzViewHolder(this, TranslationItemBinding.inflate(inflater, viewGroup, false));
        }
    }
}
