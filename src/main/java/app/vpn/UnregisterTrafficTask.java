package app.vpn;

/**
 * Removes a traffic listener from the registry; a Runnable so it can be posted to an executor.
 */
public final class UnregisterTrafficTask implements Runnable {
    public final VpnControlServiceImpl service;
    public final TrafficListener listener;

    public UnregisterTrafficTask(VpnControlServiceImpl service, TrafficListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        VpnControlServiceImpl service = this.service;
        TrafficListener listener = this.listener;
        service.service.l.trafficListeners.unregister(listener);
    }
}
