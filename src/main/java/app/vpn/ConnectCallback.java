package app.vpn;

import app.vpn.callback.StopCallback;
import app.vpn.exception.VpnException;

/**
 * Hears how a reconnect ended; onDone runs after it either way.
 */
public class ConnectCallback implements StopCallback {
    public final SessionManager core;
    public final Runnable onDone;
    public final boolean allowRetry;

    public ConnectCallback(SessionManager core, Runnable onDone, boolean allowRetry) {
        this.core = core;
        this.onDone = onDone;
        this.allowRetry = allowRetry;
    }

    @Override
    public void onComplete() {
        core.tracker.debug("Reconnect complete");
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void onError(VpnException error) {
        core.tracker.debug("Reconnect failed: " + error.getMessage());
        if (onDone != null) {
            onDone.run();
        }
    }
}
