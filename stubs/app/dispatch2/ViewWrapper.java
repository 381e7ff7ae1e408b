package app.dispatch2;

import android.view.View;

/** Stand-in for an R8-merged Play services view holder; only its view is read. */
public class ViewWrapper {
    public View view;
}
