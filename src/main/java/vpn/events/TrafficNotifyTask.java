package vpn.events;

import java.util.concurrent.Callable;

import app.vpn.callback.TrafficSink;

/**
 * Delivers one traffic update to every listener of the dispatcher when called.
 */
public final class TrafficNotifyTask implements Callable<Object> {
    public final TrafficDispatcher broadcaster;
    public final long rxBytes;
    public final long txBytes;

    public TrafficNotifyTask(TrafficDispatcher broadcaster, long txBytes, long rxBytes) {
        this.broadcaster = broadcaster;
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
    }

    @Override
    public Object call() {
        for (TrafficSink listener : this.broadcaster.listeners) {
            // A throw from one listener is swallowed so the remaining listeners still get the
            // update.
            try {
                listener.onTrafficUpdate(this.txBytes, this.rxBytes);
            } catch (Throwable t) {
                // ignore
            }
        }
        return null;
    }
}
