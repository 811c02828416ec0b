/*
 * Runnable that removes one EventListener from the eventListeners registry of the owner's service,
 * deferring the change to the thread that runs it.
 */
package app.vpn;

public final class UnregisterEventListenerTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final EventListener callback;

    public UnregisterEventListenerTask(VpnControlServiceImpl owner, EventListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.service.listeners.eventListeners.unregister(callback);
    }
}
