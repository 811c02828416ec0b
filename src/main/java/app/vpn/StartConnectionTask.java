package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import t2.j_2;

/**
 * Starts the connection, with StopServiceCallback for this service receiving the result.
 */
public final class StartConnectionTask implements Runnable {
    public final AFVpnService service;

    public StartConnectionTask(AFVpnService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.c.start().r(new StopServiceCallback(service), j_2.i, null);
    }
}
