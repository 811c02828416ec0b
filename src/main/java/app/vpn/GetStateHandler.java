/*
 * Continuation that ignores the prior task's outcome and yields the session manager's current VPN
 * state, read from its state holder.
 */
package app.vpn;

import androidx.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

public final class GetStateHandler implements Continuation {
    public final SessionManager core;

    public GetStateHandler(SessionManager core) {
        this.core = core;
    }

    @Override
    public VpnState then(@NonNull Task task) {
        return core.stateHolder.getState();
    }
}
