package config;

import android.content.Context;

import app.network.NetworkUtils;

import java.util.ArrayList;

import models.AppItem;

/**
 * What the splash and exit screens share: the two promo lists, the links that come with them and
 * the stored replies that stand in for them offline.
 */
public class AppConfig {
    public static AppConfig instance;

    /** The splash screens' list (the requests with the flag false); stored as "splash_json". */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    /** The exit screen's list (the requests with the flag true); stored as "exit_json". */
    public static ArrayList<AppItem> splashList = new ArrayList<>();

    public static String acLink;
    public static String privacyLink;

    public static boolean isOnline(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /** A reply that AdDataLoader stored, or "" when none was. */
    public static String getStoredString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }
}
