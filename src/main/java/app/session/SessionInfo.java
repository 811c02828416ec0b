package app.session;

/**
 * The session the service runs: its configuration, whether it was started, paused, and whether
 * errors may reconnect it.
 */
public class SessionInfo {
    public ConnectionConfig config;
    public boolean started;
    public boolean paused;
    public boolean retryEnabled = true;

    public synchronized void save(ConnectionConfig config) {
        this.config = config;
        this.started = true;
        this.paused = false;
    }

    public synchronized void setConfig(ConnectionConfig config) {
        this.config = config;
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** A tunnel is up for this session. */
    public synchronized boolean isActive() {
        return started && !paused;
    }

    public synchronized ConnectionConfig getConfig() {
        return config;
    }

    public synchronized void reset() {
        started = false;
        paused = false;
    }
}
