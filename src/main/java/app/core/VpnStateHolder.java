package app.core;

import app.vpn.VpnState;

/**
 * The VPN's current state, and whether a start is under way; startSequence counts the starts.
 */
public class VpnStateHolder {
    public VpnState state = VpnState.IDLE;
    public boolean starting;
    public int startSequence;

    public synchronized VpnState getState() {
        return state;
    }

    public synchronized boolean isStarting() {
        return starting || state == VpnState.CONNECTING_PERMISSIONS || state == VpnState.CONNECTING_CREDENTIALS;
    }

    public synchronized boolean isStarted() {
        return state == VpnState.CONNECTED;
    }

    public synchronized void markStarting() {
        starting = true;
        startSequence++;
    }
}
