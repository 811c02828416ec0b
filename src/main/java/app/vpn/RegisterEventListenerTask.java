package app.vpn;

public final class RegisterEventListenerTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final EventListener listener;

    @Override
    public final void run() {
        // Registered in the same list that UnregisterEventListenerTask removes event listeners from.
        owner.service.listeners.eventListeners.register(listener);
    }

    public RegisterEventListenerTask(VpnControlServiceImpl owner, EventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
