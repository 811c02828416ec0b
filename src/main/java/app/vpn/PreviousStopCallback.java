package app.vpn;

import app.session.SessionInfo;

import app.common.StringUtils;

import app.util.Preconditions;

import bolts.Continuation;

import bolts.Task;

import app.vpn.callback.StopCallback;

import app.vpn.exception.VpnException;

/**
 * Runs after an earlier stop finishes and decides how the newly requested stop proceeds.
 */
public final class PreviousStopCallback implements Continuation {
    public final SessionManager core;
    public final boolean moveToPause;
    public final String reason;
    public final StopCallback callback;
    public final Exception error;

    public PreviousStopCallback(SessionManager core, boolean moveToPause, String reason, StopCallback callback, Exception error) {
        this.core = core;
        this.moveToPause = moveToPause;
        this.reason = reason;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public Object then(Task stopTask) {
        core.tracker.log(StringUtils.newBuilder("Previous stop complete with error: ").append(stopTask.getError()).toString());
        Task nextStop;
        // A faulted earlier stop is returned as is.
        if (!stopTask.isFaulted()) {
            VpnState state = core.stateHolder.getState();
            core.tracker.log("Previous stop completed in state " + state);
            final SessionInfo sessionInfo;
            // The earlier stop ended paused but a full stop is wanted: mark the session paused,
            // clear the pending stop and issue a fresh stop.
            if (state == VpnState.PAUSED && !moveToPause) {
                sessionInfo = core.sessionInfo;
                Preconditions.checkNotNull(sessionInfo);
                sessionInfo.setPaused(true);
                core.pendingStop = null;
                nextStop = core.stop(reason, callback, error, false);
            } else if (moveToPause) {
                // A request to pause after an earlier stop is answered with a stop-canceled error.
                nextStop = Task.forError(VpnException.vpnStopCanceled());
            } else {
                // Otherwise finish at IDLE: clear the pending stop, reset the session info and
                // return the earlier task.
                core.pendingStop = null;
                sessionInfo = core.sessionInfo;
                Preconditions.checkNotNull(sessionInfo);
                sessionInfo.reset();
                core.changeState(VpnState.IDLE, false);
                nextStop = stopTask;
            }
        } else {
            nextStop = stopTask;
        }

        return nextStop;
    }
}
