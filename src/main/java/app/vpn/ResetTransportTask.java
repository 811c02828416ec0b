/*
 * Runnable that resets the session of the service's current transport, which must be non-null;
 * transports that don't override resetSession throw UnsupportedOperationException.
 */
package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.util.Preconditions;

public final class ResetTransportTask implements Runnable {
    public final AFVpnService service;

    public ResetTransportTask(AFVpnService service) {
        this.service = service;
    }

    @Override
    public void run() {
        VpnTransport vpnTransport = service.transport;
        Preconditions.checkNotNull(vpnTransport);
        vpnTransport.resetSession();
    }
}
