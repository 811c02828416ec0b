/*
 * Fails a pending start when the remote VpnControlService process dies: binderDied logs under the
 * service tracker's tag, then sets a VpnFailure on the TaskCompletionSource that StartVpnTask
 * shares with StartVpnCallback.
 */
package app.vpn.control;

import android.os.IBinder;

import app.logging.EventTracker;
import app.vpn.exception.VpnFailure;
import bolts.TaskCompletionSource;

public final class StartDeathRecipient implements IBinder.DeathRecipient {
    public final RemoteServer service;
    public final TaskCompletionSource callback;

    public StartDeathRecipient(RemoteServer service, TaskCompletionSource callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void binderDied() {
        EventTracker.delegate.debug(service.tracker.tag, "Connection with VpnControlService was lost.");
        callback.setError(new VpnFailure("Connection with VpnControlService was lost."));
    }
}
