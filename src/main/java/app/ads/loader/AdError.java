/*
 * Holds an ad error's code, message and domain, with an optional nested cause, and renders it
 * either as indented JSON text or as a zze response error.
 */
package app.ads.loader;

import com.google.android.gms.ads.internal.client.zze;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {

    public final int             code;

    public final String          message;

    public final String          domain;

    public final AdError cause;

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /** Returns {@link #code}, {@link #message}, {@link #domain}, and all details of {@link #cause}. */
    public String toString() {
        final JSONObject json;

        try {
            json = toJson();
            // The argument 2 indents nested objects by two spaces; a JSONException while building
            // gives a fixed message instead of an exception.
            return json.toString(2);
        } catch (final JSONException e) {
            return "Error forming toString output.";
        }
    }

    /**
     * Returns a JSONObject representation of the {@code AdError}.
     */
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("Code", code);
        // org.json drops the key when the value put is null, so a null message or domain leaves
        // that key out of the object.
        json.put("Message", message);
        json.put("Domain", domain);
        // A missing cause is written as the string "null", not as JSON null; a present cause
        // recurses, so a chain of causes becomes nested objects.
        json.put("Cause", cause == null ? "null" : cause.toJson());
        return json;
    }

    public final zze toResponseError() {
        // Only one level of cause is carried over: the nested zze gets a null cause, so a cause's
        // own cause is dropped.
        return new zze(
                code,
                message,
                domain,
                cause == null
                        ? null
                        : new zze(cause.code, cause.message, cause.domain, null, null),
                null);
    }
}
