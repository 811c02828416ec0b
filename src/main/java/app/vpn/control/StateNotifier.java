/*
 * Passes one VpnState to every VpnEventListener in service.vpnEventListeners through
 * vpnStateChanged, in iteration order, so each listener sees the same value.
 */
package app.vpn.control;

import app.vpn.VpnState;
import app.vpn.callback.VpnEventListener;

public final class StateNotifier implements Runnable {
    public final RemoteServer service;
    public final VpnState state;

    public StateNotifier(RemoteServer service, VpnState state) {
        this.service = service;
        this.state = state;
    }

    @Override
    public final void run() {
        for (VpnEventListener vpnEventListener : service.vpnEventListeners) {
            vpnEventListener.vpnStateChanged(state);
        }
    }
}
