package app.vpn;

/**
 * Removes a traffic listener from the registry; a Runnable so it can be posted to an executor.
 */
public final class UnregisterTrafficTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final TrafficListener listener;

    public UnregisterTrafficTask(VpnControlServiceImpl owner, TrafficListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.service.listeners.trafficListeners.unregister(listener);
    }
}
