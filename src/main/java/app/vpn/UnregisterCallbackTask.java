package app.vpn;

/**
 * Removes the message listener when run; RegisterCallbackTask adds the same kind back.
 */
public final class UnregisterCallbackTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final ServerMessageListener callback;

    public UnregisterCallbackTask(VpnControlServiceImpl owner, ServerMessageListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.service.l.messageListeners.unregister(callback);
    }
}
