package app.vpn;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Executor;

import bolts.Continuation;
import bolts.Task;

public final class VpnDisconnectTask implements Continuation {
    public final ConnectService callback;

    public VpnDisconnectTask(ConnectService callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) throws Exception {
        ConnectService callback = this.callback;
        Executor executor = AFVpnService.executor;
        callback.onComplete();
        return null;
    }
}
