package callbacks;

import android.os.Parcelable;

/**
 * Hears each event that the VPN service sends.
 */
public interface VpnCallListener {
    void onVpnCall(Parcelable event);
}
