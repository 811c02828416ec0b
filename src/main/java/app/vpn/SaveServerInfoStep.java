package app.vpn;

import app.config.ServerInfo;
import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * Last connect step: a connected session answers getServerInfo with its server.
 */
public final class SaveServerInfoStep implements Continuation {
    public final SessionManager core;
    public final String transportId;
    public final Capture server;

    public SaveServerInfoStep(SessionManager core, String transportId, Capture server) {
        this.core = core;
        this.transportId = transportId;
        this.server = server;
    }

    @Override
    public Task then(Task task) {
        if (!task.isFaulted() && !task.isCancelled()) {
            core.serverInfo = (ServerInfo) server.get();
        }
        return task;
    }
}
