package app.vpn;

/**
 * Removes a traffic listener from the registry; a Runnable so it can be posted to an executor.
 */
public final class UnregisterTrafficTask implements Runnable {
    public final Component service;
    public final TrafficListener listener;

    public UnregisterTrafficTask(Component service, TrafficListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        Component service = this.service;
        TrafficListener listener = this.listener;
        service.core.events.registry.unregister(listener);
    }
}
