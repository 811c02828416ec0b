package vpn.events;

import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.Executor;

import app.logging.EventTracker;

import app.common.StringUtils;

import bolts.Task;

import app.vpn.callback.TypedVpnCallListener;
import callbacks.VpnCallListener;

/**
 * Logs each call, then hands delivery to its listeners off to the executor.
 */
public class VpnCallDispatcher extends TypedVpnCallListener<Parcelable> {
    public final List<VpnCallListener> listeners;
    public final EventTracker logger;
    public final Executor executor;

    public VpnCallDispatcher(List<VpnCallListener> listeners, EventTracker logger, Executor executor) {
        super(Parcelable.class);
        this.listeners = listeners;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void onVpnCall(Parcelable vpnCall) {
        // vpnCall must be non-null, since toString is called on it before anything is scheduled.
        logger.log(StringUtils.newBuilder("onVpnCall ").append(vpnCall.toString()).toString());
        Task.call(new VpnCallNotifyTask(this, vpnCall), executor);
    }
}
