/*
 * Passes one session id, possibly null, to every SessionListener in service.sessionListeners
 * through onSessionId, in iteration order.
 */
package app.vpn.control;

import app.vpn.session.SessionListener;

public final class SessionNotifier implements Runnable {
    public final RemoteServer service;
    public final String sessionId;

    public SessionNotifier(RemoteServer service, String sessionId) {
        this.service = service;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        for (SessionListener listener : service.sessionListeners) {
            listener.onSessionId(sessionId);
        }
    }
}
