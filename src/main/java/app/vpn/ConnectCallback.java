package app.vpn;

import app.vpn.callback.StopCallback;
import app.vpn.exception.VpnException;

/**
 * Hears how a reconnect ended; onDone runs after it either way.
 */
public class ConnectCallback implements StopCallback {
    public final SessionManager service;
    public final Runnable onDone;
    public final boolean allowRetry;

    public ConnectCallback(SessionManager service, Runnable onDone, boolean allowRetry) {
        this.service = service;
        this.onDone = onDone;
        this.allowRetry = allowRetry;
    }

    @Override
    public void onComplete() {
        service.tracker.debug("Reconnect complete");
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onError(VpnException error) {
        service.tracker.debug("Reconnect failed: " + error.getMessage());
        if (onDone != null) {
            onDone.run();
        }
    }
}
