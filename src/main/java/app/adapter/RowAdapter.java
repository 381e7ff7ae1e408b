/*
 * A list adapter that binds one of two row kinds, fixed by mode at construction. Mode 0 shows
 * favourite entries (QuranFavItemModel) in FavoriteViewHolder over a StatusItemBinding, and every
 * other mode shows juz entries (ParaListModel) in JuzViewHolder over a TranslationItemBinding.
 * onCreateViewHolder builds the holder and also loads a string resource into versesLabel, and
 * onBindViewHolder puts that label before each row's verse count. A holder is always created
 * before it is bound, so the label has been loaded by the first bind. Juz rows give their
 * favourite button an ItemClickListener that carries this adapter, the model, the position and the
 * binding.
 */
package app.adapter;

import app.binding.StatusItemBinding;
import com.easy.quranapp.onetooneclass.databinding.TranslationItemBinding;
import app.list.adapter.ItemClickListener;
import app.list.adapter.ParagraphDiffCallback;
import quran.model.ParaListModel;
import quran.model.QuranFavItemModel;

import views.ViewFinder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.gB;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class RowAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public final int mode;
    /**
     * All four title and prefix accessors read or write this one field, so setting the prefix also
     * changes the title.
     */
    public String versesLabel;
    public Object payload;
    // The list fragment that hears row clicks.
    public Object listener;
    public static final ParagraphDiffCallback favDiffCallback = new ParagraphDiffCallback(13);
    public static final ParagraphDiffCallback itemDiffCallback = new ParagraphDiffCallback(14);
    // The juz rows' callback under the name the juz list passes.
    public static final ParagraphDiffCallback DIFF_CALLBACK = itemDiffCallback;

    // The listener and the verses label under the names the row holders and lists use.
    public final Object getCachedItem() {
        return listener;
    }

    public final void setCachedItem(Object cachedItem) {
        listener = cachedItem;
    }

    public final String getTitle() {
        return versesLabel;
    }

    public final void setTitle(String title) {
        versesLabel = title;
    }

    public final String getPrefix() {
        return versesLabel;
    }

    /**
     * Any value set here is replaced by the resource string the next time onCreateViewHolder runs.
     */
    public final void setPrefix(String prefix) {
        versesLabel = prefix;
    }

    /**
     * Mode 0 casts items to QuranFavItemModel and any other mode casts them to ParaListModel, so
     * the submitted list must match the mode or binding throws ClassCastException.
     */
    public RowAdapter(DiffUtil.ItemCallback<Object> config, int mode) {
        super(config);
        this.mode = mode;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
                QuranFavItemModel itemModel = (QuranFavItemModel) getItem(position);

                // A null item is skipped, and the row's views keep whatever they last showed.
                if (itemModel != null) {
                    gB.q(position, "populateItemRows: Fav Title = ", "favDiffUtil");
                    Object obj;
                    // The header text shows only on rows flagged as section starts. fromSura picks
                    // which of two string resources it uses.
                    if (itemModel.isSurJuzTitleVisible) {
                        viewHolder.statusItemBinding.action.setVisibility(View.VISIBLE);
                        StatusItemBinding questionModel = viewHolder.statusItemBinding;
                        View view = questionModel.root;
                        TextView textView = questionModel.action;
                        Resources resources;
                        int textId;
                        if (itemModel.fromSura) {
                            resources = view.getResources();
                            textId = 2131886654;
                        } else {
                            resources = view.getResources();
                            textId = 2131886647;
                        }
                        textView.setText(resources.getString(textId));
                    } else {
                        // Hiding must be explicit because holders are reused: a holder recycled
                        // from a header row would otherwise keep its header showing. GONE also
                        // lets the hidden header take no space.
                        viewHolder.statusItemBinding.action.setVisibility(
                                View.GONE);
                    }

                    StatusItemBinding statusItemBinding = viewHolder.statusItemBinding;
                    // The stored number is zero-based, so a stored 0 is shown as 1.
                    statusItemBinding.subtitle.setText(
                            String.valueOf(itemModel.favSurJuzNumber + 1));
                    // String.valueOf turns a null English name into the text null instead of
                    // throwing.
                    statusItemBinding.caption.setText(kotlin.text.StringsKt.trim(
                            String.valueOf(itemModel.favSurJuzNameEnglish)).toString());
                    // The verse line is built from versesLabel and favSurJuzVerses, then trimmed.
                    statusItemBinding.title.setText(kotlin.text.StringsKt.trim(
                            gB.l(this.versesLabel, " ").append(itemModel.favSurJuzVerses).toString()).toString());
                    // The footer view is cast to ImageView to take the sura or juz icon resource.
                    obj = statusItemBinding.footer;
                    ((ImageView)obj).setImageResource(
                            itemModel.paraSuraIcon);

                }
                break;

            default:
                // Every mode other than 0 binds juz rows.
                JuzViewHolder juzViewHolder = (JuzViewHolder) holder;
                ParaListModel translation = (ParaListModel) getItem(position);
                if (translation != null) {
                    TranslationItemBinding translationItemBinding = juzViewHolder.getBinding();
                    // Juz rows are numbered by list position rather than by a model field, so the
                    // third row shows 3 whatever its model holds.
                    translationItemBinding.suraNumber.setText(String.valueOf(position + 1));
                    translationItemBinding.suraName.setText(translation.getParaNameEnglish().trim());
                    // With the label Verses and a verse count of 7, this gives Verses 7. trim only
                    // strips spaces at the ends.
                    translationItemBinding.suraDesc.setText((this.versesLabel + " " + translation.getParaVerses()).trim());
                    translationItemBinding.suraIcon.setImageResource(translation.getParaIcon());
                    // The favourite icon is set on every bind, so a recycled row shows the state
                    // of its current model and not of the previous one.
                    translationItemBinding.favButton.setImageResource(translation.isJuzFavorite() ? 2131165981 : 2131165980);
                    // A new listener is attached on each bind, so it holds the model and the
                    // position as they were at bind time.
                    translationItemBinding.favButton.setOnClickListener(
                            new ItemClickListener(this, translation, position, translationItemBinding, 4));
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493043,
                        viewGroup, false);
                // findViewId always holds the id of the view being looked up, so when a lookup
                // returns null the exception below names that exact view.
                int findViewId = 2131296717;
                // Both guidelines, the relative layout and the progress indicator must exist, but
                // they are not passed to the binding.
                Guideline guideline = (Guideline) ViewFinder.findView(view, 2131296717);
                if (guideline != null) {
                    findViewId = 2131296718;
                    Guideline guideline2 = (Guideline) ViewFinder.findView(view, 2131296718);
                    if (guideline2 != null) {
                        findViewId = 2131296721;
                        ImageView imageView = (ImageView) ViewFinder.findView(view, 2131296721);
                        if (imageView != null) {
                            findViewId = 2131296722;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(view, 2131296722);
                            if (relativeLayout != null) {
                                findViewId = 2131296723;
                                MaterialTextView textView = (MaterialTextView) ViewFinder.findView(view, 2131296723);
                                if (textView != null) {
                                    findViewId = 2131296724;
                                    MaterialTextView textView2 = (MaterialTextView) ViewFinder.findView(view, 2131296724);
                                    if (textView2 != null) {
                                        findViewId = 2131296725;
                                        MaterialTextView textView3 = (MaterialTextView) ViewFinder.findView(view, 2131296725);
                                        if (textView3 != null) {
                                            findViewId = 2131296728;
                                            ImageView imageView2 = (ImageView) ViewFinder.findView(view, 2131296728);
                                            if (imageView2 != null) {
                                                findViewId = 2131297133;
                                                ImageView imageView3 = (ImageView) ViewFinder.findView(view, 2131297133);
                                                if (imageView3 != null) {
                                                    findViewId = 2131297151;
                                                    CircularProgressIndicator indicator = (CircularProgressIndicator) ViewFinder.findView(view, 2131297151);
                                                    if (indicator != null) {
                                                        findViewId = 2131297333;
                                                        MaterialTextView textView4 = (MaterialTextView) ViewFinder.findView(view, 2131297333);
                                                        if (textView4 != null) {
                                                            findViewId = 2131297416;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(view, 2131297416);
                                                            if (constraintLayout != null) {
                                                                // The inflated root is cast to ConstraintLayout, so
                                                                // the layout's top view must be one.
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                                StatusItemBinding statusItemBinding = new StatusItemBinding(constraintLayout2, imageView, textView, textView2, textView3, imageView2, imageView3, textView4, constraintLayout);

                                                                // The label is reloaded from the root's context each
                                                                // time a holder is created.
                                                                this.versesLabel = constraintLayout2.getContext().getString(2131886655);
                                                                return new FavoriteViewHolder(this, statusItemBinding);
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
                // Reached only when a lookup returned null. getResourceName turns the id into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(findViewId)));

            default:
                // Juz mode loads the same label resource, taken from the parent's context.
                this.versesLabel = viewGroup.getContext().getString(2131886655);
                // TranslationItemBinding.inflate finds its own views, so this branch needs no
                // manual checks.
                return new JuzViewHolder(this, TranslationItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
    }
}
