package app.vpn;

import androidx.annotation.NonNull;

import app.vpn.callback.StopCallback;
import app.vpn.exception.VpnException;
import bolts.Continuation;
import bolts.Task;

/**
 * Ends the connect: a failed or cancelled connect leaves the foreground and drops its
 * notification; a connected VPN keeps it until the session ends.
 */
public final class StopForegroundHandler implements Continuation {
    public final SessionManager core;
    public final StopCallback listener;

    public StopForegroundHandler(SessionManager core, StopCallback listener) {
        this.core = core;
        this.listener = listener;
    }

    @Override
    public Object then(@NonNull Task task) {
        if (task.isFaulted()) {
            VpnException error = VpnException.cast(task.getError());
            listener.onError(error);
            // Errors reach both the listener and the core; the cancel branch below tells only the
            // listener.
            core.handleError(error);
            core.service.stopForeground(true);
        } else if (task.isCancelled()) {
            VpnException error = VpnException.vpnConnectCanceled();
            listener.onError(error);
            core.service.stopForeground(true);
            // A cancel is passed on as a fresh vpnConnectCanceled error.
            task = Task.forError(error);
        } else {
            listener.onComplete();
        }
        return task;
    }
}
