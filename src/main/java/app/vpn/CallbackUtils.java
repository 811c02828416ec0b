/*
 * Static helpers taking a VpnTransportListener plus either a Parcelable or sent/received counts;
 * their bodies do nothing with them.
 */
package app.vpn;

import android.os.Parcelable;

public final class CallbackUtils {

    public static void sendData(final VpnTransportListener listener, final Parcelable data) {
    }

    public static void sendProgress(final VpnTransportListener listener, final long sent, final long received) {
    }
}
