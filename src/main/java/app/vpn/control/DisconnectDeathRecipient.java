package app.vpn.control;

import android.os.IBinder;

import app.logging.EventTracker;
import app.vpn.exception.VpnFailure;
import t2.l_2;

public final class DisconnectDeathRecipient implements IBinder.DeathRecipient {
    public final RemoteServer service;
    public final l_2 callback;

    public DisconnectDeathRecipient(RemoteServer service, l_2 callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * Used by StopVpnTask. When the remote binder dies, this logs the loss and passes a VpnFailure
     * to callback.
     */
    @Override
    public final void binderDied() {
        EventTracker tracker = service.tracker;
        EventTracker.delegate.debug(tracker.tag, "Connection with VpnControlService was lost.");
        callback.b(new VpnFailure("Connection with VpnControlService was lost."));
    }
}
