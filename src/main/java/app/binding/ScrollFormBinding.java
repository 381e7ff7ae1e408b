/*
 * Inflates a scrolling form and checks five children: two LinearLayout columns, two
 * MaterialTextView labels and a footer view passed to PlayerBinding.bind. The footer ID is the one
 * RecyclerFooterBinding looks up, so both screens read their footer through PlayerBinding. Lookups
 * run in a fixed order and stop at the first missing child, which the thrown NullPointerException
 * names. getRoot returns the ScrollView root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.textview.MaterialTextView;

public final class ScrollFormBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final MaterialTextView firstLabel;
    public final MaterialTextView secondLabel;
    public final PlayerBinding footer;

    /**
     * Fields are stored as passed; inflate creates the footer binding before this constructor
     * runs.
     */
    public ScrollFormBinding(final ScrollView rootView, final LinearLayout leftColumn, final LinearLayout rightColumn, final MaterialTextView firstLabel, final MaterialTextView secondLabel, final PlayerBinding footer) {
        this.rootView = rootView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.footer = footer;
    }

    public static ScrollFormBinding inflate(final LayoutInflater inflater) {
        // Inflated with a null parent and attach false, so the ScrollView's layout_ attributes are
        // ignored until a parent assigns LayoutParams.
        final View inflate = inflater.inflate(2131492980, null, false);
        // n through n5 each keep one lookup's ID for the matching else branch. Example: both
        // columns found and the first label missing leaves execution in the third else, which
        // throws with n3's ID.
        final int n = 2131296527;
        final LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296527);
        if (linearLayout != null) {
            final LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296536);
            final int n2 = 2131296536;
            if (linearLayout2 != null) {
                final MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297003);
                final int n3 = 2131297003;
                if (materialTextView != null) {
                    final MaterialTextView materialTextView2 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297019);
                    final int n4 = 2131297019;
                    if (materialTextView2 != null) {
                        // Fetched as a plain View and wrapped by PlayerBinding.bind only after the
                        // four checks above pass.
                        final View viewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297411);
                        final int n5 = 2131297411;
                        if (viewById != null) {
                            // The root is cast to ScrollView here; a different root type throws
                            // ClassCastException even though every child was found.
                            return new ScrollFormBinding((ScrollView)inflate, linearLayout, linearLayout2, materialTextView, materialTextView2, PlayerBinding.bind(viewById));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n5)));
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n4)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n2)));
            }
        }
        else {
            // The first column was missing, so nothing else was looked up.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
        }
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
