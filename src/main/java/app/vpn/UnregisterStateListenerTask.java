/*
 * Runnable that removes one VpnStateListener from the stateListeners registry of the owner's
 * service, letting the removal run on whichever executor runs it.
 */
package app.vpn;

public final class UnregisterStateListenerTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final VpnStateListener listener;

    public UnregisterStateListenerTask(VpnControlServiceImpl owner, VpnStateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.service.listeners.stateListeners.unregister(listener);
    }
}
