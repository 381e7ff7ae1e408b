/*
 * Binds one of two card layouts into one set of fields and records which in variant: bind reads an
 * existing view tree and gives variant 0, inflate inflates a layout itself and gives variant 1.
 * Each factory looks up its views one by one in a fixed order and throws NullPointerException
 * naming the first missing ID, so neither returns a partly filled binding. Fields are typed View
 * or ViewGroup so both layouts fit, but the concrete views behind most of them differ by variant,
 * so code must check variant before casting a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileCardBinding implements androidx.viewbinding.ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView imageStart;
    public final ImageView imageEnd;
    /**
     * An ImageView in variant 0, a MaterialTextView in variant 1.
     */
    public final View divider;
    /**
     * Variant 0 stores the root itself here, so details and root are one object; variant 1 stores
     * a separate ConstraintLayout.
     */
    public final ConstraintLayout details;
    /**
     * A ConstraintLayout in variant 0, a FrameLayout in variant 1.
     */
    public final ViewGroup actions;
    /**
     * An ImageView in variant 0, a MaterialButton in variant 1.
     */
    public final View badge;
    public final MaterialTextView title;
    /**
     * A ProgressBar in variant 0 but a plain TextView in variant 1, so ProgressBar calls such as
     * setProgress need a variant check and cast first.
     */
    public final View progress;
    /**
     * A ShapeableImageView in variant 0, a MaterialButton in variant 1.
     */
    public final View avatar;
    public final MaterialTextView subtitle;

    /**
     * Variant 0 constructor, used by bind; it fixes variant to 0 whatever views are passed.
     */
    public ProfileCardBinding(final ConstraintLayout rootView, final ImageView imageStart, final ImageView imageEnd, final ImageView divider, final ConstraintLayout details, final ConstraintLayout actions, final ImageView badge, final MaterialTextView title, final ProgressBar progress, final ShapeableImageView avatar, final MaterialTextView subtitle) {
        this.variant = 0;
        this.root = rootView;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.divider = divider;
        this.details = details;
        this.actions = actions;
        this.badge = badge;
        this.title = title;
        this.progress = progress;
        this.avatar = avatar;
        this.subtitle = subtitle;
    }

    /**
     * Looks up eleven descendants of view in a fixed order; nine are kept and two, a Guideline and
     * a RelativeLayout, are only checked for presence. Each nested branch throws for its own ID,
     * so the exception names the first missing view in that order and no later lookup runs. view
     * must be a ConstraintLayout: the cast comes after the first three lookups, so a different
     * root with those three present throws ClassCastException.
     */
    public static ProfileCardBinding bind(final View view) {
        // Each n variable keeps one lookup's ID for the throw at the end of its branch; each
        // equals the literal passed to the lookup beside it.
        final int n = 2131296409;
        final ImageView imageStart = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296409);
        if (imageStart != null) {
            final ImageView imageEnd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296410);
            final int n2 = 2131296410;
            if (imageEnd != null) {
                final ImageView divider = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296411);
                final int n3 = 2131296411;
                if (divider != null) {
                    // The root is cast only after the first three children are found.
                    final ConstraintLayout root = (ConstraintLayout)view;
                    // This ConstraintLayout becomes actions; the root itself is passed as details.
                    final ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296415);
                    final int n4 = 2131296415;
                    if (constraintLayout != null) {
                        final ImageView badge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296416);
                        final int n5 = 2131296416;
                        if (badge != null) {
                            final MaterialTextView title = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296422);
                            final int n6 = 2131296422;
                            if (title != null) {
                                // The Guideline must exist but is not stored; if it is missing the
                                // throw below names its ID.
                                if ((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296593) != null) {
                                    // Likewise the RelativeLayout is required and then dropped.
                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297150) != null) {
                                        final ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297151);
                                        final int n7 = 2131297151;
                                        if (progress != null) {
                                            final ShapeableImageView avatar = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297182);
                                            final int n8 = 2131297182;
                                            if (avatar != null) {
                                                final MaterialTextView subtitle = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297183);
                                                final int n9 = 2131297183;
                                                if (subtitle != null) {
                                                    // The fifth argument is root, so every binding from
                                                    // bind has details and root as the same object.
                                                    return new ProfileCardBinding(root, imageStart, imageEnd, divider, root, constraintLayout, badge, title, progress, avatar, subtitle);
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n9)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n8)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n7)));
                                    }
                                    // The IDs for this throw and the Guideline's are declared only
                                    // on the failing path; their values match the lookups above.
                                    final int n10 = 2131297150;
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n10)));
                                }
                                final int n11 = 2131296593;
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n11)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n6)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n5)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n4)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
        }
        // Reached when the very first lookup fails; since the checks are nested, nothing after it
        // was looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /**
     * Inflates the card layout with no parent, then checks nineteen descendants in a fixed order;
     * ten are kept and nine are only checked for presence. With a null parent LayoutInflater
     * ignores the root's layout_ attributes until a parent assigns LayoutParams. Example: if the
     * first three lookups succeed and the fourth, subtitle, is missing, the throw in that branch
     * names the fourth ID and no later view is looked up.
     */
    public static ProfileCardBinding inflate(final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(2131493071, null, false);
        final int n = 2131296401;
        // Presence check only; this text view is not kept.
        if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296401) != null) {
            final int n2 = 2131296431;
            // Checked and dropped, like the other unkept lookups.
            if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296431) != null) {
                final MaterialTextView title = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296484);
                final int n3 = 2131296484;
                if (title != null) {
                    final MaterialTextView subtitle = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296485);
                    final int n4 = 2131296485;
                    if (subtitle != null) {
                        final ImageView imageStart = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296493);
                        final int n5 = 2131296493;
                        if (imageStart != null) {
                            final int n6 = 2131296631;
                            if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296631) != null) {
                                final int n7 = 2131296649;
                                if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296649) != null) {
                                    final int n8 = 2131296650;
                                    if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296650) != null) {
                                        final ImageView imageEnd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296651);
                                        final int n9 = 2131296651;
                                        if (imageEnd != null) {
                                            final int n10 = 2131296744;
                                            if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296744) != null) {
                                                // This FrameLayout becomes actions in variant 1.
                                                final FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296745);
                                                final int n11 = 2131296745;
                                                if (frameLayout != null) {
                                                    // Becomes details, a ConstraintLayout separate from
                                                    // the root in this variant.
                                                    final ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296746);
                                                    final int n12 = 2131296746;
                                                    if (constraintLayout3 != null) {
                                                        // Despite its local name, the variant 1 constructor
                                                        // stores this as divider.
                                                        final MaterialTextView label = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296747);
                                                        final int n13 = 2131296747;
                                                        if (label != null) {
                                                            // Stored as badge.
                                                            final MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296814);
                                                            final int n14 = 2131296814;
                                                            if (materialButton != null) {
                                                                // Stored as progress, which is why progress is a
                                                                // TextView in variant 1.
                                                                final TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296879);
                                                                final int n15 = 2131296879;
                                                                if (textView != null) {
                                                                    final int n16 = 2131297185;
                                                                    if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297185) != null) {
                                                                        final int n17 = 2131297189;
                                                                        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297189) != null) {
                                                                            final int n18 = 2131297434;
                                                                            if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297434) != null) {
                                                                                // Stored as avatar.
                                                                                final MaterialButton materialButton2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297450);
                                                                                final int n19 = 2131297450;
                                                                                if (materialButton2 != null) {
                                                                                    // The root cast to ConstraintLayout happens only
                                                                                    // here, after every lookup succeeds, so a different
                                                                                    // root type throws ClassCastException only once all
                                                                                    // nineteen children were found.
                                                                                    return new ProfileCardBinding((ConstraintLayout)inflate, title, subtitle, imageStart, imageEnd, frameLayout, constraintLayout3, label, materialButton, textView, materialButton2);
                                                                                }
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n19)));
                                                                            }
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n18)));
                                                                        }
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n17)));
                                                                    }
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n16)));
                                                                }
                                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n15)));
                                                            }
                                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n14)));
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n13)));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n12)));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n11)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n10)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n9)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n8)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n7)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n6)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n5)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n4)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n3)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n2)));
        }
        // The first lookup failed; the message names its ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        // Both variants return root; variant only matters to code that reads the typed fields.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Variant 1 constructor, used by inflate; its parameter order differs from the variant 0
     * constructor, which puts the images first and subtitle last.
     */
    public ProfileCardBinding(final ConstraintLayout rootView, final MaterialTextView title, final MaterialTextView subtitle, final ImageView imageStart, final ImageView imageEnd, final FrameLayout actions, final ConstraintLayout details, final MaterialTextView divider, final MaterialButton badge, final TextView progress, final MaterialButton avatar) {
        this.variant = 1;
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.actions = actions;
        this.details = details;
        this.divider = divider;
        this.badge = badge;
        this.progress = progress;
        this.avatar = avatar;
    }
}
