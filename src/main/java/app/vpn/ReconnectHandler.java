/*
 * Continuation run after a previous stop finishes: it logs how that stop ended, then either aborts
 * a reconnect whose session is no longer marked started or launches a new VPN start. The start
 * path chains StartVpnTask and ConnectFlow on the core executor and ends in StartFailureHandler,
 * all sharing the same location, transport id, params, extras and listener.
 */
package app.vpn;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.vpn.callback.StopCallback;
import app.vpn.config.ConnectionParams;
import app.vpn.exception.VpnException;
import app.session.SessionInfo;
import app.util.Preconditions;
import bolts.Continuation;
import bolts.Task;

public final class ReconnectHandler implements Continuation {
    public final SessionManager core;
    public final boolean reconnect;
    public final StopCallback listener;
    public final String location;
    public final String transportId;
    public final ConnectionParams params;
    public final Bundle extras;

    public ReconnectHandler(SessionManager core, boolean reconnect, StopCallback listener, String location, String transportId, ConnectionParams params, Bundle extras) {
        this.core = core;
        this.reconnect = reconnect;
        this.listener = listener;
        this.location = location;
        this.transportId = transportId;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Task then(@NonNull Task task) {
        core.tracker.debug("Last stop complete result: %s error: %s cancelled: %s",
                task.getResult(),
                task.getError(),
                task.isCancelled());

        SessionInfo sessionInfo = core.sessionInfo;
        Preconditions.checkNotNull(sessionInfo);
        // A session not yet started counts as scheduled; reconnect=true with started=false
        // cancels, while reconnect=false goes on to start whatever the session state.
        boolean scheduled = !sessionInfo.started;
        core.tracker.debug("Starting from reconnect: %s scheduled: %s",
                reconnect,
                scheduled);
        if (reconnect && scheduled) {

            // The listener gets the cancel error directly, and the returned faulted task carries a
            // second instance for the rest of the chain.
            listener.onError(VpnException.vpnConnectCanceled());
            return Task.forError(VpnException.vpnConnectCanceled());
        }

        // Otherwise the VPN is started and ConnectFlow runs on the core executor, with
        // StartFailureHandler receiving the final outcome.
        return Task.call(new StartVpnTask(core, location, transportId, params, extras), core.executor)
                .onSuccess(new ConnectFlow(core, extras, location, transportId, params, listener), core.executor, null)
                .continueWith(new StartFailureHandler(listener));
    }
}
