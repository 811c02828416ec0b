/*
 * Runnable that asks the session manager to reconnect, passing the reason, the error and a connect
 * callback built from the same retry flag.
 */
package app.vpn;

import app.util.Preconditions;

import app.vpn.exception.VpnException;

import app.session.SessionInfo;

public final class ReconnectRunnable implements Runnable {
    public final SessionManager core;
    public final Runnable onDone;
    public final String reason;
    public final VpnException error;

    @Override
    public final void run() {
        SessionInfo sessionInfo = core.sessionInfo;
        // The session info must already exist when this runs.
        Preconditions.checkNotNull(sessionInfo);
        boolean allowRetry = true;
        // Retry is allowed only when the session enables retries and an onDone runnable was given.
        if (!sessionInfo.retryEnabled || onDone == null) {
            allowRetry = false;
        }
        core.reconnect(reason, new ConnectCallback(core, onDone, allowRetry), error, allowRetry);
    }

    public ReconnectRunnable(SessionManager core, Runnable onDone, String reason, VpnException error) {
        this.core = core;
        this.onDone = onDone;
        this.reason = reason;
        this.error = error;
    }
}
