/*
 * Builds bindings for two view sets in one class, told apart by kind. inflate(LayoutInflater)
 * inflates a layout with no parent, looks up six required children by id and returns kind 0,
 * throwing NullPointerException if any child is absent. The three-argument inflate lets the
 * nested-section binding do the inflating and lookup, then repacks its views as kind 2. Only the
 * kind-0 constructor fills the alias fields root, primaryButton, secondaryButton and label; the
 * kind-2 constructor leaves them null.
 */
package app.binding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * 0 comes from inflate(LayoutInflater), 2 from the seven-view constructor, and any value from
     * the first constructor; getRoot returns rootView for all of them.
     */
    public final int kind;
    public final ConstraintLayout rootView;
    /**
     * Typed as View because what they hold changes with kind: for kind 0 firstView is a
     * MaterialButton, for kind 2 a RecyclerView.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final ImageView imageView;
    public final TextView textView;
    public final View lastView;
    // The names ConfirmDialogController reads, for the views of kind 0.
    public ConstraintLayout root;
    public View primaryButton;
    public View secondaryButton;
    public TextView label;

    public DialogBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, ImageView imageView, TextView textView, TextView textView2, int kind) {
        this.kind = kind;
        this.rootView = constraintLayout;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.imageView = imageView;
        this.textView = textView;
        this.lastView = textView2;
        // The aliases point at the same objects as rootView, firstView, secondView and lastView;
        // label takes the second TextView argument, not the first.
        this.root = constraintLayout;
        this.primaryButton = view;
        this.secondaryButton = view2;
        this.label = textView2;
    }

    public static DialogBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToParent false the layout's own root comes back unattached,
        // and its layout_ attributes have no parent to resolve against.
        View inflate = layoutInflater.inflate(2131492926, null, false);
        // Holds the id being looked up; each step sets it before its lookup, so the exception
        // below names the first view that was not found.
        int i10 = 2131296476;
        MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296476);
        if (materialButton != null) {
            i10 = 2131296480;
            Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296480);
            if (button != null) {
                i10 = 2131296670;
                MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296670);
                if (materialCardView != null) {
                    i10 = 2131296847;
                    ImageFilterView imageFilterView = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296847);
                    if (imageFilterView != null) {
                        i10 = 2131296999;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296999);
                        if (textView != null) {
                            i10 = 2131297000;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297000);
                            if (textView2 != null) {
                                // The six views fill firstView/primaryButton,
                                // secondView/secondaryButton, thirdView, imageView, textView and
                                // lastView/label in that order; the inflated root must be a
                                // ConstraintLayout or the cast throws.
                                return new DialogBinding((ConstraintLayout) inflate, materialButton, button, materialCardView, imageFilterView, textView, textView2, 0);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id held in i10 into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Kind is fixed at 2; the views fill firstView, secondView, thirdView, textView, imageView and
     * lastView in argument order, while root, primaryButton, secondaryButton and label stay null.
     */
    public DialogBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, ImageView imageView4) {
        this.kind = 2;
        this.rootView = constraintLayout;
        this.firstView = recyclerView;
        this.secondView = imageView;
        this.thirdView = imageView2;
        this.textView = textView;
        this.imageView = imageView3;
        this.lastView = imageView4;
    }

    /**
     * A 15-line page holding its list of sections (layout quran_nested_section), as kind 2.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        com.easy.quranapp.onetooneclass.databinding.QuranNestedSectionBinding page =
                com.easy.quranapp.onetooneclass.databinding.QuranNestedSectionBinding.inflate(inflater, parent, attachToParent);
        // Fields are matched by position, not by name: page.primaryButton becomes firstView and
        // has to be a RecyclerView for this call to compile, and page.footer and page.footerButton
        // become imageView and lastView.
        return new DialogBinding(page.getRoot(), page.primaryButton, page.card, page.image, page.label, page.footer,
                page.footerButton);
    }
}
