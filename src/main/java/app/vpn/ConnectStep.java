/*
 * Runs the transport connect inside the connect chain: it ignores the previous step's result and
 * returns the task from core.credentials.startConnection. That call gets the service, the stored
 * location, transport id, params, extras and token, with false as the seventh argument.
 */
package app.vpn;

import android.os.Bundle;

import app.vpn.config.ConnectionParams;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

public final class ConnectStep implements Continuation {
    public final SessionManager core;
    public final Bundle extras;
    public final String location;
    public final CancellationToken token;
    public final ConnectionParams params;
    public final String transportId;

    @Override
    public final Object then(Task task) {
        // configBuilder.current is read when the step runs, not at construction, so it uses
        // whatever config is current then.
        return core.credentials.startConnection(core.service, location, transportId, core.configBuilder.current, params, extras, false, token);
    }

    /**
     * The parameter order differs from the field order, and ConnectFlow passes location,
     * transportId, params, extras, token in this order.
     */
    public ConnectStep(SessionManager core, String location, String transportId, ConnectionParams params, Bundle extras, CancellationToken token) {
        this.core = core;
        this.location = location;
        this.transportId = transportId;
        this.params = params;
        this.extras = extras;
        this.token = token;
    }
}
