package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import app.util.Preconditions;
import bolts.Continuation;
import bolts.Task;
import bolts.CancellationToken;

public final class RequestPermissionStep implements Continuation {
    public final SessionManager core;
    public final CancellationToken token;

    public RequestPermissionStep(SessionManager core, CancellationToken token) {
        this.core = core;
        this.token = token;
    }

    @Override
    public final Object then(Task task) {
        VpnState state = (VpnState) task.getResult();
        Preconditions.checkNotNull(state);
        // Logged before the state change below, so it records the state the start came from.
        core.tracker.debug("Start vpn from state %s cancelled: %s", state, task.isCancelled());
        core.changeState(VpnState.CONNECTING_PERMISSIONS, false);
        // The permission request's result becomes this continuation's result, so the next step in
        // the chain follows it.
        return StartVPNServiceShadowActivity.requestPermission(core.service, token);
    }
}
