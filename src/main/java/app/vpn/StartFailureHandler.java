package app.vpn;

import app.vpn.callback.StopCallback;
import app.vpn.exception.VpnException;
import bolts.Continuation;
import bolts.Task;

/**
 * End of a start: a start that failed before its connect steps ran reports the error here.
 */
public final class StartFailureHandler implements Continuation {
    public final StopCallback listener;

    public StartFailureHandler(StopCallback listener) {
        this.listener = listener;
    }

    @Override
    public Object then(Task task) {
        if (task.isFaulted()) {
            listener.onError(VpnException.cast(task.getError()));
        }
        return null;
    }
}
