package app.vpn;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.callbacks.StopCallback;
import app.config.ConnectionParams;
import app.exceptions.VpnException;
import app.session.SessionInfo;
import app.util.Preconditions;
import t2.h_2;
import t2.j_2;

public final class ReconnectHandler implements h_2 {
    public final SessionManager core;
    public final boolean reconnect;
    public final StopCallback listener;
    public final String country;
    public final String server;
    public final ConnectionParams config;
    public final Bundle extras;

    public ReconnectHandler(SessionManager core, boolean reconnect, StopCallback listener, String country, String server, ConnectionParams config, Bundle extras) {
        this.core = core;
        this.reconnect = reconnect;
        this.listener = listener;
        this.country = country;
        this.server = server;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public j_2 a(@NonNull j_2 task) {
        core.tracker.debug("Last stop complete result: %s error: %s cancelled: %s",
                task.n(),
                task.m(),
                task.o());

        SessionInfo sessionInfo = core.sessionInfo;
        // Session info must already exist here; a reconnect without a session fails at this check.
        Preconditions.checkNotNull(sessionInfo);
        boolean scheduled = !sessionInfo.started;
        core.tracker.debug("Starting from reconnect: %s scheduled: %s",
                reconnect,
                scheduled);
        // A reconnect for a session no longer started is dropped: the listener gets a cancel
        // error, and the chain returns a separate cancel error.
        if (reconnect && scheduled) {

            listener.onError(VpnException.vpnConnectCanceled());
            return j_2.k(VpnException.vpnConnectCanceled());
        }

        // Otherwise the VPN is started and ConnectFlow runs on the core executor, with
        // SearchListener receiving the final outcome.
        return j_2.a(new StartVpnTask(core, country, server, config, extras), core.executor)
                .r(new ConnectFlow(core, extras, country, server, config, listener), core.executor, null)
                .g(new SearchListener(listener), j_2.i, null);
    }
}
