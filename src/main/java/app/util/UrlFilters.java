package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

/**
 * Search-engine prefixes and the domain lists the browser routes links and resources by.
 */
public final class UrlFilters {
    /** One prefix per entry of R.array.engine, in the same order. */
    public static final String[] SEARCH_URLS = {
            "https://www.google.com/search?q=",
            "https://www.bing.com/search?q=",
            "https://search.yahoo.com/search?p=",
            "https://duckduckgo.com/?q="
    };

    /** Links that belong to another installed app, opened there rather than in the browser. */
    public static final List<String> externalAppDomains =
            Arrays.asList("play.google.com", "market://", "whatsapp.com", "t.me/");
    /** Links that always stay in the browser. */
    public static final List<String> inAppDomains = Arrays.asList("google.com/search", "bing.com/search");
    /** Ad and tracker hosts whose resources are not loaded. */
    public static final List<String> blockedDomains =
            Arrays.asList("doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google");

    /** The search prefix for an engine index; an unknown index falls back to the first engine. */
    public static String getSearchUrl(int engine) {
        return engine >= 0 && engine < SEARCH_URLS.length ? SEARCH_URLS[engine] : SEARCH_URLS[0];
    }

    /** The address to download for a media url seen on a page. */
    public static String resolveDirectUrl(String mediaUrl) {
        return mediaUrl == null ? "" : mediaUrl.trim();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
