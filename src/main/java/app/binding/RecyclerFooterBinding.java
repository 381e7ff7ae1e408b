/*
 * Inflates a screen with a RecyclerView and a footer view and checks that both exist; the footer
 * view goes to PlayerBinding.bind and that result is kept as footer. A missing view throws
 * NullPointerException naming its ID, so inflate returns a complete binding or nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFooterBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView list;
    public final PlayerBinding footer;

    public RecyclerFooterBinding(final ConstraintLayout rootView, final RecyclerView list, final PlayerBinding footer) {
        this.rootView = rootView;
        this.list = list;
        this.footer = footer;
    }

    public static RecyclerFooterBinding inflate(final LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until it is added
        // to one.
        final View inflate = inflater.inflate(2131492982, null, false);
        final int n = 2131296636;
        final RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131296636);
        if (list != null) {
            // Fetched as a plain View because it is handed to PlayerBinding.bind rather than
            // stored itself.
            final View viewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297411);
            final int n2 = 2131297411;
            if (viewById != null) {
                // The root must be a ConstraintLayout; the cast runs after both lookups succeed,
                // and any exception from PlayerBinding.bind leaves inflate with no result.
                return new RecyclerFooterBinding((ConstraintLayout)inflate, list, PlayerBinding.bind(viewById));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n2)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
        }
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
