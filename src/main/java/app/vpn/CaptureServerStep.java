package app.vpn;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * Connect step: keeps the server that the credentials named, for the steps after the transport.
 */
public final class CaptureServerStep implements Continuation {
    public final SessionManager core;
    public final Capture server;

    public CaptureServerStep(SessionManager core, Capture server) {
        this.core = core;
        this.server = server;
    }

    @Override
    public Task then(Task task) {
        server.set(task.getResult());
        return task;
    }
}
