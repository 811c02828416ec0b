package app.observers;

import app.vpn.VpnState;

/**
 * Follows the session's state inside the service.
 */
public interface StateObserver {
    void onStateChanged(VpnState state);
}
