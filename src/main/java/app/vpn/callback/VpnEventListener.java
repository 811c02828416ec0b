package app.vpn.callback;

import app.vpn.VpnState;
import app.vpn.exception.VpnException;

/**
 * Hears the VPN's state changes and errors.
 */
public interface VpnEventListener {
    void vpnStateChanged(VpnState state);

    void vpnError(VpnException error);
}
