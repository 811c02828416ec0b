package app.vpn.callback;

import app.vpn.exception.VpnException;

/**
 * Hears how a VPN start or stop ended.
 */
public interface StopCallback {
    void onComplete();

    void onError(VpnException error);
}
