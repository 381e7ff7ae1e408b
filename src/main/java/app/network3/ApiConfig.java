/*
 * Holds the settings for network calls: a base URL forced to end in a slash, a raw header map, and
 * an application context taken from the placeholder.
 */
package app.network3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ApiConfig {
    public static final Object LOCK = new Object();
    public final String baseUrl;
    public final Map headers;
    public final Context context;

    /**
     * For example "a/b" becomes "a/b/", and "a/b/" stays the same; a null or empty URL is stored
     * unchanged.
     */
    public ApiConfig(Drawable.Callback placeholder, String baseUrl, Map headers) {
        // Append a trailing slash when it is missing
        baseUrl = !TextUtils.isEmpty(baseUrl) &&
                baseUrl.charAt(baseUrl.length() - 1) != '/' ? baseUrl + '/' : baseUrl;

        this.baseUrl = baseUrl;
        this.headers = headers;
        // Only a View yields a context; any other callback, including null (instanceof is false
        // for null), leaves context null.
        this.context = !(placeholder instanceof View) ? null : ((View) placeholder).getContext().getApplicationContext();
    }
}
