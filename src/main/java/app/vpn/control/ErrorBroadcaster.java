/*
 * Delivers one VpnException to every VpnEventListener in service.vpnEventListeners through
 * vpnError, in iteration order; ErrorPoster queues it on service.executor.
 */
package app.vpn.control;

import app.vpn.callback.VpnEventListener;
import app.vpn.exception.VpnException;

public final class ErrorBroadcaster implements Runnable {
    public final RemoteServer service;
    public final VpnException error;

    public ErrorBroadcaster(RemoteServer service, VpnException error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public final void run() {
        for (VpnEventListener listener : service.vpnEventListeners) {
            listener.vpnError(error);
        }
    }
}
