package app.vpn;

import android.os.Bundle;

import app.vpn.config.ConnectionParams;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * This chain step starts the connection with values captured when the flow was built, and it
 * ignores the incoming task's result.
 */
public final class ConnectStep implements Continuation {
    public final SessionManager owner;
    public final Bundle extras;
    public final String name;
    public final CancellationToken callback;
    public final ConnectionParams options;
    public final String type;

    @Override
    public final Object then(Task task) {
        SessionManager vpnServiceImpl = this.owner;
        String name = this.name;
        String type = this.type;
        ConnectionParams connectionParams = this.options;
        Bundle bundle = this.extras;
        CancellationToken token = this.callback;
        // configSource.options is read when the step runs, not at construction, so it uses
        // whatever options are current then.
        return vpnServiceImpl.credentials.startConnection(vpnServiceImpl.service, name, type, vpnServiceImpl.configBuilder.current, connectionParams, bundle, false, token);
    }

    public ConnectStep(SessionManager vpnServiceImpl, String name, String type, ConnectionParams connectionParams, Bundle bundle, CancellationToken token) {
        this.owner = vpnServiceImpl;
        this.name = name;
        this.type = type;
        this.options = connectionParams;
        this.extras = bundle;
        this.callback = token;
    }
}
