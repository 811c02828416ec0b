/*
 * Runnable that starts the service's permission check and, only on success, continues with a
 * StopServiceCallback for the same service.
 */
package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public final class StartConnectionTask implements Runnable {
    public final AFVpnService service;

    public StartConnectionTask(AFVpnService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.permissionCheck.start().onSuccess(new StopServiceCallback(service));
    }
}
