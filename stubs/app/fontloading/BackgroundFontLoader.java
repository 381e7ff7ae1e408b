package app.fontloading;

import android.content.Context;

/** Stand-in for emoji2's package-private BackgroundDefaultLoader; only its context. */
public class BackgroundFontLoader {
    public Context context;
}
