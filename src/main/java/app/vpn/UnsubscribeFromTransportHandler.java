/*
 * Continuation that detaches the session manager from its transport and observer registry, then
 * returns the prior task unchanged so its result or error flows on.
 */
package app.vpn;

import androidx.annotation.NonNull;

import app.logging.EventTracker;
import app.observers.ObserverRegistry;
import app.util.Preconditions;
import bolts.Continuation;
import bolts.Task;

public final class UnsubscribeFromTransportHandler implements Continuation {
    public final SessionManager core;

    public UnsubscribeFromTransportHandler(SessionManager core) {
        this.core = core;
    }

    @Override
    public Task then(@NonNull Task task) {
        EventTracker.delegate.log(core.tracker.tag, "unsubscribeFromTransport");

        VpnTransport vpnTransport = core.transport;
        Preconditions.checkNotNull(vpnTransport);
        // Both transport and observer registry must be set; the transport listener is removed
        // before the observer is dropped from the registry's list.
        vpnTransport.removeListener(core.transportEvents);

        ObserverRegistry registry = core.observerRegistry;
        Preconditions.checkNotNull(registry);
        registry.observers.remove(core.observer);
        return task;
    }
}
