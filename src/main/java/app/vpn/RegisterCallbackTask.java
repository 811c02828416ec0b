package app.vpn;

/**
 * Adds the message listener when run; UnregisterCallbackTask removes it.
 */
public final class RegisterCallbackTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final ServerMessageListener callback;

    public RegisterCallbackTask(VpnControlServiceImpl owner, ServerMessageListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.service.l.messageListeners.register(callback);
    }
}
