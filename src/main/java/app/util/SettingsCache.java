package app.util;

import org.json.JSONObject;

/**
 * The last answer of the update check, kept for the app's lifetime.
 */
public class SettingsCache {
    public static JSONObject data;
}
