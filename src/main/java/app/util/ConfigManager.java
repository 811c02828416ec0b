package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.DownloadSettings;

/**
 * Keeps the DownloadSettings in SharedPreferences ("download_settings").
 */
public class ConfigManager {
    public static final String PREFS = "download_settings";
    public final SharedPreferences prefs;

    public ConfigManager(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored settings, or null until setSettings has been called once.
     */
    public DownloadSettings getSettings() {
        if (!prefs.contains("engine")) {
            return null;
        }
        DownloadSettings settings = new DownloadSettings();
        settings.downloadingEnabled = prefs.getBoolean("downloadingEnabled", settings.downloadingEnabled);
        settings.notificationsEnabled = prefs.getBoolean("notificationsEnabled", settings.notificationsEnabled);
        settings.mobileDownloadEnabled = prefs.getBoolean("mobileDownloadEnabled", settings.mobileDownloadEnabled);
        settings.downloadLimitEnabled = prefs.getBoolean("downloadLimitEnabled", settings.downloadLimitEnabled);
        settings.maxDownloads = prefs.getInt("maxDownloads", settings.maxDownloads);
        settings.engine = prefs.getInt("engine", settings.engine);
        return settings;
    }

    public void setSettings(DownloadSettings settings) {
        prefs.edit()
                .putBoolean("downloadingEnabled", settings.downloadingEnabled)
                .putBoolean("notificationsEnabled", settings.notificationsEnabled)
                .putBoolean("mobileDownloadEnabled", settings.mobileDownloadEnabled)
                .putBoolean("downloadLimitEnabled", settings.downloadLimitEnabled)
                .putInt("maxDownloads", settings.maxDownloads)
                .putInt("engine", settings.engine)
                .commit();
    }
}
