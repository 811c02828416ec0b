/*
 * Bolts continuation that, once the task it is chained to finishes, calls callback.onComplete and
 * returns null, ignoring the task's outcome.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

public final class VpnDisconnectTask implements Continuation {
    public final CommandCallback callback;

    public VpnDisconnectTask(CommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) throws Exception {
        callback.onComplete();
        return null;
    }
}
