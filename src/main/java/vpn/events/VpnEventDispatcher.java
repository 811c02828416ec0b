package vpn.events;

import java.util.List;
import java.util.concurrent.Executor;

import app.vpn.VpnState;

import reporting.EventReporter;
import reporting.VpnErrorEvent;
import reporting.VpnStateEvent;

import app.logging.EventTracker;

import bolts.Task;

import app.vpn.callback.VpnEventListener;

import app.vpn.exception.VpnException;

/**
 * Reports state changes and errors, then schedules listener delivery on the executor.
 */
public class VpnEventDispatcher implements VpnEventListener {
    public final List<VpnEventListener> listeners;
    public final EventReporter reporter;
    public final EventTracker logger;
    public final Executor executor;

    public VpnEventDispatcher(List<VpnEventListener> listeners, EventReporter reporter, EventTracker logger, Executor executor) {
        this.listeners = listeners;
        this.reporter = reporter;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void vpnError(VpnException error) {
        // Reported before listeners are scheduled; unlike state changes, a failure here propagates
        // to the caller.
        reporter.report(new VpnErrorEvent(error));
        Task.call(new VpnErrorNotifyTask(this, error), executor);
    }

    @Override
    public void vpnStateChanged(VpnState state) {
        // Any failure in logging, reporting or scheduling is logged and swallowed, so a state
        // change never throws.
        try {
            logger.log("Vpn state changed to " + state);
            reporter.report(new VpnStateEvent(state));
            Task.call(new VpnStateNotifyTask(this, state), executor);
        } catch (Throwable ignore) {
            logger.error(ignore);
        }
    }

}
