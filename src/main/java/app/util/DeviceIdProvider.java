package app.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Patterns;

/**
 * The device id sent with analytics, and the test of whether typed text is a web address.
 */
public final class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** True for text that is a web address ("example.com", "http://x.org/a"), false for words. */
    public static boolean isUrl(String text) {
        return text != null && !text.contains(" ") && Patterns.WEB_URL.matcher(text).matches();
    }
}
