package app.config;

import org.json.JSONObject;

/** Stand-in for Firebase Remote Config's config container (not served); no remote values. */
public class ConfigContainer {
    public JSONObject personalizationMetadata = new JSONObject();
    public JSONObject configs = new JSONObject();
}
