package app.vpn.session;

/**
 * Hears the messages that the VPN server sends for the session.
 */
public interface SessionListener {
    void onSessionId(String message);
}
