package app.vpn;

public final class RegisterRunnable implements Runnable {
    public final VpnControlServiceImpl service;
    public final EventListener listener;

    @Override
    public final void run() {
        VpnControlServiceImpl c = this.service;
        EventListener listener = this.listener;
        // Registered in the same list that UnregisterObserverTask removes event listeners from.
        c.service.l.eventListeners.register(listener);
    }

    public RegisterRunnable(VpnControlServiceImpl c, EventListener listener) {
        this.service = c;
        this.listener = listener;
    }
}
