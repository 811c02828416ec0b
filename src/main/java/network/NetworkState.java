package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network when an event is reported.
 */
public enum NetworkState {
    NONE, WIFI, MOBILE, OTHER;

    public static NetworkState of(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : OTHER;
    }
}
