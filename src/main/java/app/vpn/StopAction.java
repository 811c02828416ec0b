package app.vpn;

import bolts.Continuation;
import bolts.Task;

/**
 * Stop while permission is still being asked for: no transport runs, so the stop only settles
 * the state.
 */
public final class StopAction implements Continuation {
    public final SessionManager core;
    public final boolean pauseOnly;

    public StopAction(SessionManager core, boolean pauseOnly) {
        this.core = core;
        this.pauseOnly = pauseOnly;
    }

    @Override
    public Boolean then(Task task) {
        return new StopCompletionHandler(core, pauseOnly).then(task);
    }
}
