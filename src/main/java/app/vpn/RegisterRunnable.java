package app.vpn;

public final class RegisterRunnable implements Runnable {
    public final Component service;
    public final EventListener listener;

    @Override
    public final void run() {
        Component c = this.service;
        EventListener listener = this.listener;
        VpnEventManager eventManager = c.engine.eventManager;
        // The event manager is read when the runnable runs, so the listener joins whichever engine
        // is current at that time.
        eventManager.callbacks.register(listener);
    }

    public RegisterRunnable(Component c, EventListener listener) {
        this.service = c;
        this.listener = listener;
    }
}
