/*
 * Holds the owner and callback so registration with the service's messageListeners registry is
 * deferred to whatever thread or executor runs this task.
 */
package app.vpn;

/**
 * Adds the message listener when run; UnregisterMessageListenerTask removes it.
 */
public final class RegisterMessageListenerTask implements Runnable {
    public final VpnControlServiceImpl owner;
    public final ServerMessageListener callback;

    public RegisterMessageListenerTask(VpnControlServiceImpl owner, ServerMessageListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.service.listeners.messageListeners.register(callback);
    }
}
