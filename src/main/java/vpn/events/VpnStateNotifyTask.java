package vpn.events;

import java.util.concurrent.Callable;

import app.vpn.VpnState;

import app.vpn.callback.VpnEventListener;

/**
 * Delivers one state change to every listener of the dispatcher.
 */
public final class VpnStateNotifyTask implements Callable<Object> {
    public final VpnEventDispatcher dispatcher;
    public final VpnState state;

    public VpnStateNotifyTask(VpnEventDispatcher dispatcher, VpnState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public Object call() {
        // A listener that throws stops delivery to the listeners after it.
        for (VpnEventListener listener : this.dispatcher.listeners) {
            listener.vpnStateChanged(this.state);
        }
        return null;
    }
}
