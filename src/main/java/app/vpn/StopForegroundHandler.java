package app.vpn;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.callbacks.StopCallback;
import app.exceptions.VpnException;
import t2.h_2;
import t2.j_2;

/**
 * Every branch calls stopForeground(true), so the service always leaves the foreground and drops
 * its notification.
 */
public final class StopForegroundHandler implements h_2 {
    public final SessionManager core;
    public final StopCallback listener;

    public StopForegroundHandler(SessionManager core, StopCallback listener) {
        this.core = core;
        this.listener = listener;
    }

    @Override
    public Object a(@NonNull j_2 task) {
        if (task.q()) {
            VpnException error = VpnException.cast(task.m());
            listener.onError(error);
            // Errors reach both the listener and the core; the cancel branch below tells only the
            // listener.
            core.handleError(error);
            ((AFVpnService) core.service).stopForeground(true);
        } else if (task.o()) {
            VpnException error = VpnException.vpnConnectCanceled();
            listener.onError(error);
            ((AFVpnService) core.service).stopForeground(true);
            // A cancel is passed on as a fresh vpnConnectCanceled error.
            task = j_2.k(error);
        } else {
            ((AFVpnService) core.service).stopForeground(true);
            listener.onComplete();
        }
        return task;
    }
}
