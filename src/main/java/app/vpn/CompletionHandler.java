package app.vpn;

import app.vpn.exception.VpnException;
import bolts.Continuation;
import bolts.Task;

/**
 * Tells a client how a task ended: a failed or cancelled task as an error, any other as complete.
 */
public final class CompletionHandler implements Continuation {
    public final CommandCallback owner;

    @Override
    public final Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            owner.onError(new SerializableParcel(VpnException.cast(task.getError())));
        } else if (task.isCancelled()) {
            owner.onError(new SerializableParcel(VpnException.vpnStopCanceled()));
        } else {
            owner.onComplete();
        }
        // The result is always null, so callers chaining on this task get nothing back.
        return null;
    }

    public CompletionHandler(CommandCallback owner) {
        this.owner = owner;
    }
}
