package app.vpn;

import app.config.ServerInfo;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Connect step: starts the transport with the server's credentials; once it is connected the
 * VPN is CONNECTED.
 */
public final class StartTransportStep implements Continuation {
    public final SessionManager core;
    public final CancellationToken token;

    public StartTransportStep(SessionManager core, CancellationToken token) {
        this.core = core;
        this.token = token;
    }

    @Override
    public Task then(Task task) {
        core.transport.addListener(core.transportEvents);
        return task.continueWithTask(new ScheduledStartTask(core, (ServerInfo) task.getResult(), token), core.executor)
                .onSuccess(started -> {
                    core.onConnected();
                    return null;
                }, core.executor);
    }
}
