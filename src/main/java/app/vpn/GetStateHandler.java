package app.vpn;

import androidx.annotation.NonNull;

import t2.h_2;
import t2.j_2;

public final class GetStateHandler implements h_2 {
    public final SessionManager core;

    public GetStateHandler(SessionManager core) {
        this.core = core;
    }

    /**
     * The incoming task is ignored; the current state is returned.
     */
    @Override
    public VpnState a(@NonNull j_2 task) {
        return core.stateHolder.getState();
    }
}
