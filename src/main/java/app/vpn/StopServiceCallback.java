package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;

import bolts.Task;

/**
 * Hands a finished task to the service.
 */
public final class StopServiceCallback implements Continuation {
    public final AFVpnService service;

    public StopServiceCallback(AFVpnService service) {
        this.service = service;
    }

    @Override
    public Object then(Task task) {
        // The continuation's result is always null.
        service.onPermissionChecked(task);
        return null;
    }

}
