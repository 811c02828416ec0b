package app.vpn;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.vpn.config.ConnectionParams;
import app.config.ServerInfo;
import app.logging.EventTracker;
import app.session.ConnectionConfig;
import app.session.SessionInfo;
import app.util.Preconditions;
import bolts.Continuation;
import bolts.Task;

public final class UpdateConfigHandler implements Continuation {
    public final SessionManager core;
    public final String location;
    public final String protocol;
    public final ConnectionParams config;
    public final Bundle extras;
    public final ServerInfo callback;

    public UpdateConfigHandler(SessionManager core, String location, String protocol, ConnectionParams config, Bundle extras, ServerInfo callback) {
        this.core = core;
        this.location = location;
        this.protocol = protocol;
        this.config = config;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public Void then(@NonNull Task task) {
        VpnState state = core.stateHolder.getState();
        core.tracker.info("Update config in " + state);
        // Only a connected session takes the new config; in any other state the request is logged
        // and dropped.
        if (state == VpnState.CONNECTED) {
            ConnectionConfig connectionConfig = core.configBuilder.build(location, protocol, config, extras, core.stateHolder.startSequence);
            // The config is saved and set on the session before the transport is told.
            core.configBuilder.save(connectionConfig);

            SessionInfo sessionInfo = core.sessionInfo;
            Preconditions.checkNotNull(sessionInfo);
            sessionInfo.setConfig(connectionConfig);

            VpnTransport vpnTransport = core.transport;
            Preconditions.checkNotNull(vpnTransport);
            // callback must be non-null while connected, since it is all the transport receives.
            if (callback == null) {
                throw new NullPointerException();
            }
            // Transports that do not override updateConfig throw UnsupportedOperationException
            // here.
            vpnTransport.updateConfig(callback);
        } else {
            EventTracker.delegate.log(core.tracker.tag, "Update config not in connected. Skip");
        }
        return null;
    }

}
