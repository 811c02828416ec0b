/*
 * Continuation closing a stop sequence: it logs a faulted stop, then moves to PAUSED or IDLE
 * depending on moveToPause, clears the stored stop task and returns moveToPause.
 */
package app.vpn;

import androidx.annotation.NonNull;

import app.core.VpnStateHolder;
import app.session.SessionInfo;
import app.util.Preconditions;
import bolts.Continuation;
import bolts.Task;

public final class StopCompletionHandler implements Continuation {
    public final SessionManager core;
    public final boolean moveToPause;

    public StopCompletionHandler(SessionManager core, boolean moveToPause) {
        this.core = core;
        this.moveToPause = moveToPause;
    }

    @Override
    public Boolean then(@NonNull Task task) {
        if (task.isFaulted()) {
            core.tracker.error(String.format("Stop error: %s message: %s cancelled: %s",
                    task.getError(),
                    task.getError().getMessage(),
                    task.isCancelled()));
        }

        core.tracker.debug("Event connection end details sent, notify callbacks; moveToPause: %s", moveToPause);
        VpnState nextState;
        if (moveToPause) {
            VpnStateHolder stateHolder = core.stateHolder;
            // Sets DISCONNECTING directly while holding the holder's monitor, before changeState
            // moves on to PAUSED; the session info is kept here, unlike the IDLE path, which
            // resets it.
            synchronized (stateHolder) {
                stateHolder.state = VpnState.DISCONNECTING;
            }
            nextState = VpnState.PAUSED;
        } else {
            SessionInfo sessionInfo = core.sessionInfo;
            Preconditions.checkNotNull(sessionInfo);
            sessionInfo.reset();
            nextState = VpnState.IDLE;
        }

        // Runs whether or not the stop task faulted, since the error is only logged; stopTask is
        // cleared only after the state change.
        core.changeState(nextState, false);
        core.stopTask = null;
        core.tracker.debug("Finish stop VPN commands sequence with moveToPause: %s", moveToPause);
        return moveToPause;
    }
}
