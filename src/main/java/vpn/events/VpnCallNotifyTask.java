package vpn.events;

import android.os.Parcelable;

import java.util.concurrent.Callable;

import callbacks.VpnCallListener;

/**
 * Delivers one call object to every listener of the dispatcher.
 */
public final class VpnCallNotifyTask implements Callable<Object> {
    public final VpnCallDispatcher dispatcher;
    public final Parcelable vpnCall;

    public VpnCallNotifyTask(VpnCallDispatcher dispatcher, Parcelable vpnCall) {
        this.dispatcher = dispatcher;
        this.vpnCall = vpnCall;
    }

    @Override
    public Object call() {
        // No per-listener catch here: a listener that throws stops delivery to the ones after it.
        for (VpnCallListener listener : this.dispatcher.listeners) {
            listener.onVpnCall(this.vpnCall);
        }
        return null;
    }
}
