/*
 * Continuation that applies a new connection config only while the VPN is CONNECTED, otherwise
 * logging and skipping it. When connected it builds the config from location, transport id,
 * params, extras and the current start sequence, saves it, stores it on the session info and
 * pushes the server info to the transport.
 */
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
    public final String transportId;
    public final ConnectionParams params;
    public final Bundle extras;
    public final ServerInfo serverInfo;

    public UpdateConfigHandler(SessionManager core, String location, String transportId, ConnectionParams params, Bundle extras, ServerInfo serverInfo) {
        this.core = core;
        this.location = location;
        this.transportId = transportId;
        this.params = params;
        this.extras = extras;
        this.serverInfo = serverInfo;
    }

    @Override
    public Void then(@NonNull Task task) {
        // State is read once; if it changes after this read, the branch already chosen still runs.
        VpnState state = core.stateHolder.getState();
        core.tracker.info("Update config in " + state);
        if (state == VpnState.CONNECTED) {
            // Saving and setConfig both happen before updateConfig, so if the transport throws,
            // the new config is already stored.
            ConnectionConfig connectionConfig = core.configBuilder.build(location, transportId, params, extras, core.stateHolder.startSequence);
            core.configBuilder.save(connectionConfig);

            SessionInfo sessionInfo = core.sessionInfo;
            Preconditions.checkNotNull(sessionInfo);
            sessionInfo.setConfig(connectionConfig);

            VpnTransport vpnTransport = core.transport;
            Preconditions.checkNotNull(vpnTransport);
            // serverInfo must be non-null while connected, since it is all the transport receives.
            if (serverInfo == null) {
                throw new NullPointerException();
            }
            vpnTransport.updateConfig(serverInfo);
        } else {
            EventTracker.delegate.log(core.tracker.tag, "Update config not in connected. Skip");
        }
        // Void result: callers only see completion or an exception.
        return null;
    }

}
