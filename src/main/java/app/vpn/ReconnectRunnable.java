package app.vpn;

import app.util.Preconditions;

import app.vpn.exception.VpnException;

import app.session.SessionInfo;

public final class ReconnectRunnable implements Runnable {
    public final SessionManager service;
    public final Runnable onDone;
    public final String tag;
    public final VpnException profile;

    @Override
    public final void run() {
        SessionManager service = this.service;
        Runnable onDone = this.onDone;
        String tag = this.tag;
        VpnException profile = this.profile;
        SessionInfo connectionData = service.sessionInfo;
        Preconditions.checkNotNull(connectionData);
        boolean allowRetry = true;
        // Retry is allowed only when the session enables it and a done callback exists. The same
        // flag goes to both ConnectCallback and reconnect.
        if (!connectionData.retryEnabled || onDone == null) {
            allowRetry = false;
        }
        service.reconnect(tag, new ConnectCallback(service, onDone, allowRetry), profile, allowRetry);
    }


    public ReconnectRunnable(SessionManager sessionManagerService, Runnable onDone, String tag, VpnException profile) {
        this.service = sessionManagerService;
        this.onDone = onDone;
        this.tag = tag;
        this.profile = profile;
    }
}
