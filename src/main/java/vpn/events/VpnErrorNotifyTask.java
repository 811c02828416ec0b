package vpn.events;

import java.util.concurrent.Callable;

import app.vpn.callback.VpnEventListener;

import app.vpn.exception.VpnException;

/**
 * Delivers one error to every listener of the dispatcher.
 */
public final class VpnErrorNotifyTask implements Callable<Object> {
    public final VpnEventDispatcher dispatcher;
    public final VpnException error;

    public VpnErrorNotifyTask(VpnEventDispatcher dispatcher, VpnException error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public Object call() {
        // A listener that throws stops delivery to the listeners after it.
        for (VpnEventListener listener : this.dispatcher.listeners) {
            listener.vpnError(this.error);
        }
        return null;
    }
}
