package app.adapter;

import app.binding.StatusItemBinding;
import app.binding.TranslationItemBinding;
import app.list.adapter.ItemClickListener;
import app.list.adapter.ParagraphDiffCallback;
import quran.model.ParaListModel;
import quran.model.QuranFavItemModel;

import views.ViewFinder;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.E_2;
import androidx.recyclerview.widget.b_2;
import androidx.recyclerview.widget.g0_2;

import com.google.android.gms.internal.ads.gB;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Two row layouts are chosen by mode: 0 shows favourites (QuranFavItemModel), and any other value
 * shows juz entries (ParaListModel).
 */
public final class RowAdapter extends E_2 {

    public final int mode;
    /**
     * Set from a string resource each time a row view is created and read when rows are bound. A
     * holder built by f therefore finds it set.
     */
    public String versesLabel;
    public Object payload;
    /**
     * Static, so every adapter instance shares these callbacks.
     */
    public static final ParagraphDiffCallback favDiffCallback = new ParagraphDiffCallback(13);
    public static final ParagraphDiffCallback itemDiffCallback = new ParagraphDiffCallback(14);

    /**
     * The mode is fixed for the adapter's lifetime. Binding and view creation both switch on it,
     * so the holders they use must match.
     */
    public RowAdapter(b_2 config, int mode) {
        super(config);
        this.mode = mode;
    }

    /**
     * Fills the row at this position. A null item leaves the row's views unchanged.
     */
    @Override
    public final void e(g0_2 holder, int position) {
        switch (this.mode) {
            case 0:
                // The cast assumes the holder came from f in the same mode. A holder of the other
                // type throws ClassCastException.
                FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
                QuranFavItemModel itemModel = (QuranFavItemModel) l(position);

                if (itemModel != null) {
                    gB.q(position, "populateItemRows: Fav Title = ", "favDiffUtil");
                    Object obj;
                    // The header label is shown only for flagged rows. Its text depends on whether
                    // the favourite came from a sura.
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
                        // Uses GONE rather than INVISIBLE, so rows without a header leave no gap
                        // and recycled header rows lose the label.
                        viewHolder.statusItemBinding.action.setVisibility(
                                View.GONE);
                    }

                    StatusItemBinding statusItemBinding = viewHolder.statusItemBinding;
                    // Stored numbers are zero-based and shown one-based, so 0 displays as "1".
                    statusItemBinding.subtitle.setText(
                            String.valueOf(itemModel.favSurJuzNumber + 1));
                    // String.valueOf turns a null name into the text "null" rather than throwing.
                    statusItemBinding.caption.setText(kotlin.text.j_2.c0(
                            String.valueOf(itemModel.favSurJuzNameEnglish)).toString());
                    statusItemBinding.title.setText(kotlin.text.j_2.c0(
                            gB.l(this.versesLabel, " ").append(itemModel.favSurJuzVerses).toString()).toString());
                    obj = statusItemBinding.footer;
                    ((ImageView)obj).setImageResource(
                            itemModel.paraSuraIcon);

                }
                break;

            default:
                JuzViewHolder Juzpter = (JuzViewHolder) holder;
                ParaListModel translation = (ParaListModel) l(position);
                if (translation != null) {
                    TranslationItemBinding translationItemBinding = Juzpter.translationItemBinding;
                    // The number comes from the adapter position, not the model. Position 0 shows
                    // "1", and reordering the list renumbers the rows.
                    translationItemBinding.number.setText(
                            String.valueOf(position + 1));
                    translationItemBinding.englishName.setText(
                            kotlin.text.j_2.c0(String.valueOf(
                                    translation.paraNameEnglish)).toString());
                    translationItemBinding.verses.setText(
                            kotlin.text.j_2.c0(gB.l(this.versesLabel, " ").append(translation.paraVerses).toString())
                                    .toString());
                    translationItemBinding.icon.setImageResource(
                            translation.paraIcon);
                    ImageView imageView = translationItemBinding.favorite;
                    int num;
                    // The icon reflects isJuzFavorite at bind time, so the row must be rebound to
                    // show a change.
                    if (translation.isJuzFavorite) {
                        num = 2131165981;
                    } else {
                        num = 2131165980;
                    }
                    imageView.setImageResource(num);
                    // A new listener is created on every bind, capturing this row's model and
                    // position. It replaces the listener left from the view's previous row.
                    translationItemBinding.favorite.setOnClickListener(
                            new ItemClickListener(this,
                                    translation, position, translationItemBinding, 4));

                }
        }
    }

    /**
     * Inflates the layout for the mode and checks every child view the binding needs. A missing
     * child throws NullPointerException naming its resource.
     */
    @Override
    public final g0_2 f(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                View view = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(viewGroup, "parent", 2131493043,
                        viewGroup, false);
                // findViewId always holds the id being looked up, so the exception after the chain
                // names the first missing view.
                int findViewId = 2131296717;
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
                                                                // The layout root must be a ConstraintLayout, or
                                                                // this cast throws.
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                                StatusItemBinding statusItemBinding = new StatusItemBinding(constraintLayout2, imageView, textView, textView2, textView3, imageView2, imageView3, textView4, constraintLayout);

                                                                // Read from the row's context each time a row is
                                                                // created.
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
                // Reached only when one of the lookups above returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(findViewId)));

            // The juz row gets the same checks, done one after another instead of nested.
            default:
                View view2 = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(viewGroup, "parent", 2131493045,
                        viewGroup, false);
                int findViewId2 = 2131296874;
                MaterialTextView textView5 = (MaterialTextView) ViewFinder.findView(view2, 2131296874);
                if (textView5 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297120;
                ImageView imageView4 = (ImageView) ViewFinder.findView(view2, 2131297120);
                if (imageView4 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297121;
                ImageView imageView5 = (ImageView) ViewFinder.findView(view2, 2131297121);
                if (imageView5 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297122;
                Guideline guideline3 = (Guideline) ViewFinder.findView(view2, 2131297122);
                if (guideline3 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297123;
                Guideline guideline4 = (Guideline) ViewFinder.findView(view2, 2131297123);
                if (guideline4 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297129;
                ImageView imageView6 = (ImageView) ViewFinder.findView(view2, 2131297129);
                if (imageView6 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297130;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findView(view2, 2131297130);
                if (relativeLayout2 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297132;
                MaterialTextView textView6 = (MaterialTextView) ViewFinder.findView(view2, 2131297132);
                if (textView6 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297134;
                MaterialTextView textView7 = (MaterialTextView) ViewFinder.findView(view2, 2131297134);
                if (textView7 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }

                findViewId2 = 2131297151;
                CircularProgressIndicator indicator2 = (CircularProgressIndicator) ViewFinder.findView(view2, 2131297151);
                if (indicator2 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(findViewId2)));
                }
                // The layout root must be a ConstraintLayout, or this cast throws. The root fills
                // both the first and the last binding slot.
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view2;
                TranslationItemBinding translationItemBinding = new TranslationItemBinding(constraintLayout3, textView5, imageView4, imageView5, imageView6, textView6, textView7, constraintLayout3);

                // Uses the same resource as the favourite layout, so both modes show the same
                // label.
                String pager = constraintLayout3.getContext().getString(2131886655);
                this.versesLabel = pager;
                return new JuzViewHolder(this, translationItemBinding);
        }
    }
}
