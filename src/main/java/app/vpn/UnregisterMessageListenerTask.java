package app.vpn;

/**
 * Removes the message listener when run; RegisterMessageListenerTask adds the same kind back.
 */
public final class UnregisterMessageListenerTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final ServerMessageListener callback;

    public UnregisterMessageListenerTask(VpnControlServiceImpl owner, ServerMessageListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.service.listeners.messageListeners.unregister(callback);
    }
}
