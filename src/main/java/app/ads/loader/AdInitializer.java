/*
 * Ad loader made from a context, which Preconditions rejects with NullPointerException after the
 * superclass constructor has run.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class AdInitializer extends BaseAdLoader {
    public AdInitializer(Context context) {
        super(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }
}
