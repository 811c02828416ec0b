package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import app.util.Preconditions;
import t2.Continuation;
import t2.Task;
import t2.d_2;

public final class VpnStartTask implements Continuation {
    public final SessionManager controller;
    public final d_2 startCallback;

    public VpnStartTask(SessionManager controller, d_2 startCallback) {
        this.controller = controller;
        this.startCallback = startCallback;
    }

    @Override
    public final Object then(Task task) {
        SessionManager controller = this.controller;
        d_2 startCallback = this.startCallback;
        VpnStatus state = (VpnStatus) task.n();
        Preconditions.checkNotNull(state);
        // Logged before the state change below, so it records the state the start came from.
        controller.logger.debug("Start vpn from state %s cancelled: %s", state, task.o());
        controller.changeState(VpnStatus.CONNECTING_PERMISSIONS, false);
        // The permission request's result becomes this continuation's result, so the next step in
        // the chain follows it.
        return StartVPNServiceShadowActivity.requestPermission(controller.service.context, startCallback);
    }
}
