package app.vpn;

import app.vpn.exception.VpnException;
import bolts.Continuation;
import bolts.Task;

/**
 * Tells a client how a task ended: a failed or cancelled task as an error, any other as complete.
 */
public final class CompletionHandler implements Continuation {
    public final ConnectService owner;

    @Override
    public final Object then(Task task) throws Exception {
        ConnectService connectService = this.owner;
        if (task.isFaulted()) {
            connectService.onError(new SerializableParcel(VpnException.cast(task.getError())));
        } else if (task.isCancelled()) {
            connectService.onError(new SerializableParcel(VpnException.vpnStopCanceled()));
        } else {
            connectService.onComplete();
        }
        // The result is always null, so callers chaining on this task get nothing back.
        return null;
    }

    public CompletionHandler(ConnectService connectService) {
        this.owner = connectService;
    }
}
