package app.vpn;

import app.vpn.exception.VpnException;
import bolts.Continuation;
import bolts.Task;

/**
 * The two checks are independent, so a task matching both gets onCancelled and then onError.
 */
public final class CompletionHandler implements Continuation {
    public final ConnectService owner;

    @Override
    public final Object then(Task task) {
        ConnectService connectService = this.owner;
        if (task.isCompleted()) {
            connectService.onCancelled();
        }
        if (task.isFaulted()) {
            connectService.onError(new SerializableParcel(VpnException.cast(task.getError())));
        }
        // The result is always null, so callers chaining on this task get nothing back.
        return null;
    }

    public CompletionHandler(ConnectService connectService) {
        this.owner = connectService;
    }
}
