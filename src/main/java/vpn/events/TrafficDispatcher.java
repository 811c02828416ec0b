package vpn.events;

import java.util.List;
import java.util.concurrent.Executor;

import app.logging.EventTracker;

import bolts.Task;

import app.vpn.callback.TrafficSink;

/**
 * Logs each traffic update, then hands delivery to its listeners off to the executor.
 */
public class TrafficDispatcher implements TrafficSink {
    public final List<TrafficSink> listeners;
    public final EventTracker logger;
    public final Executor executor;

    public TrafficDispatcher(List<TrafficSink> listeners, EventTracker logger, Executor executor) {
        this.listeners = listeners;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public void onTrafficUpdate(long txBytes, long rxBytes) {
        logger.log((new StringBuilder()).append("onTrafficUpdate tx: ").append(txBytes).append(" rx: ").append(rxBytes).toString());
        // Listeners are notified through the executor, not directly in this call.
        Task.call(new TrafficNotifyTask(this, txBytes, rxBytes), executor);
    }
}
