package app.ads.loader;

import android.content.Context;

/** Stand-in for the ads SDK's base ad loader (not served): it keeps the context. */
public class BaseAdLoader {
    public final Context context;

    public BaseAdLoader(Context context) {
        this.context = context;
    }
}
