/*
 * Callback set a VpnTransport fans out to: data parcels, sent/received counts, status exceptions
 * and stop.
 */
package app.vpn;

import android.os.Parcelable;

import app.exceptions.VpnTransportException;

public interface VpnTransportListener {
    void onData(Parcelable parcel);

    void onProgress(long sent, long received);

    void onStatus(VpnTransportException event);

    void onStopped();
}
