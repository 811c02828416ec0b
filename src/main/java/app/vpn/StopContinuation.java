package app.vpn;

import bolts.Continuation;
import bolts.Task;

/**
 * Stop of a running session: the transport disconnects and is let go, then the state settles.
 */
public final class StopContinuation implements Continuation {
    public final SessionManager core;
    public final boolean pauseOnly;

    public StopContinuation(SessionManager core, boolean pauseOnly) {
        this.core = core;
        this.pauseOnly = pauseOnly;
    }

    @Override
    public Task then(Task task) {
        return Task.call(() -> {
            core.transport.disconnect();
            return null;
        }, core.executor).continueWithTask(new UnsubscribeFromTransportHandler(core))
                .continueWith(new StopCompletionHandler(core, pauseOnly));
    }
}
