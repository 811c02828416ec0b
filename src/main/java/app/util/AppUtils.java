package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jallelin.hd_downloader.D_WebApplication;

import app.network.NetworkUtils;
import common.MediaFormats;

/**
 * Connectivity checks, media-name checks and intents that leave the app.
 */
public final class AppUtils {

    /** Whether the app's network is up, checked through the application context. */
    public static boolean isInternetAvailable() {
        return NetworkUtils.isNetworkConnected(D_WebApplication.getInstance());
    }

    /** Whether the active network is a mobile (cellular) one. */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isVideoUrl(String url) {
        return hasExtension(url, MediaFormats.videoExtensions);
    }

    public static boolean isAudioUrl(String url) {
        return hasExtension(url, MediaFormats.audioExtensions);
    }

    private static boolean hasExtension(String url, Iterable<String> extensions) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        for (String ext : extensions) {
            if (lower.contains(ext)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the url in another app (browser, store, ...). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, to).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
