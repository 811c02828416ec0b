package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import app.util.Preconditions;
import bolts.Continuation;
import bolts.Task;
import bolts.CancellationToken;

public final class VpnStartTask implements Continuation {
    public final SessionManager controller;
    public final CancellationToken startCallback;

    public VpnStartTask(SessionManager controller, CancellationToken startCallback) {
        this.controller = controller;
        this.startCallback = startCallback;
    }

    @Override
    public final Object then(Task task) {
        SessionManager controller = this.controller;
        CancellationToken startCallback = this.startCallback;
        VpnState state = (VpnState) task.getResult();
        Preconditions.checkNotNull(state);
        // Logged before the state change below, so it records the state the start came from.
        controller.tracker.debug("Start vpn from state %s cancelled: %s", state, task.isCancelled());
        controller.changeState(VpnState.CONNECTING_PERMISSIONS, false);
        // The permission request's result becomes this continuation's result, so the next step in
        // the chain follows it.
        return StartVPNServiceShadowActivity.requestPermission(controller.service, startCallback);
    }
}
