/*
 * Turns a finished Task into calls on an optional StopCallback: a fault gives onError with the
 * task's error cast to VpnException, a cancel gives onError with a connect-canceled exception, and
 * anything else gives onComplete. then returns null on every path, so a chained step gets no
 * value.
 */
package app.vpn.control;

import app.vpn.callback.StopCallback;
import app.vpn.exception.VpnException;
import bolts.Continuation;
import bolts.Task;

public final class ResultDispatchTask implements Continuation {
    public final RemoteServer service;
    public final StopCallback listener;

    public ResultDispatchTask(RemoteServer service, StopCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        // Checked in order: a fault and a cancel report their error, and only success reaches
        // onComplete.
        if (task.isFaulted()) {
            // With a null listener each outcome is dropped and the method still returns null.
            if (listener != null) {
                listener.onError(VpnException.cast(task.getError()));
            }
            return null;
        }

        if (task.isCancelled()) {
            if (listener != null) {
                listener.onError(VpnException.vpnConnectCanceled());
            }
            return null;
        }

        if (listener != null) {
            listener.onComplete();
        }
        return null;
    }
}
