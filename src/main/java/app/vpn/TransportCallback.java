package app.vpn;

import app.vpn.exception.VpnException;

/**
 * Hears how a transport's connect ended.
 */
public interface TransportCallback {
    void onConnected();

    void onConnectFailed(VpnException error);
}
