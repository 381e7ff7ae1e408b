package settings;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;
import org.json.JSONObject;

/** Stand-in for Crashlytics' package-private SettingsJsonTransform. */
public interface PolicyParser {
    Settings parse(CurrentTimeProvider timeProvider, JSONObject json);
}
