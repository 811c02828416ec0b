package app.vpn;

import app.common.StringUtils;

import bolts.Continuation;

import bolts.Task;

import app.vpn.callback.StopCallback;

import app.vpn.exception.VpnException;

/**
 * Reports the stop outcome to the callback and passes moveToPause on.
 */
public final class StopVpnCallback implements Continuation {
    public final SessionManager core;
    public final boolean moveToPause;
    public final StopCallback callback;

    public StopVpnCallback(SessionManager core, boolean moveToPause, StopCallback callback) {
        this.core = core;
        this.moveToPause = moveToPause;
        this.callback = callback;
    }

    @Override
    public Object then(Task task) {
        this.core.tracker.log(StringUtils.newBuilder("Callback stop VPN commands sequence error: ").append(task.getError()).append(" cancelled: ").append(task.isCancelled()).append(" moveToPause: ").append(this.moveToPause).toString());

        final VpnException vpnException;
        // Exactly one callback fires: a fault wins, cancellation is reported as a stop-canceled
        // error, otherwise onStopped.
        if (task.isFaulted()) {
            vpnException = VpnException.cast(task.getError());
            this.callback.onError(vpnException);
        } else if (!task.isCancelled()) {
            this.callback.onComplete();
        } else {
            vpnException = VpnException.vpnStopCanceled();
            this.callback.onError(vpnException);
        }

        // The result is moveToPause whatever the outcome, for the next continuation.
        return this.moveToPause;
    }

}
