package app.session;

import android.os.Bundle;

import app.vpn.config.ConnectionParams;

/**
 * Builds the configuration of a start and keeps the current one.
 */
public class ConnectionConfigBuilder {
    public volatile ConnectionConfig current;

    public ConnectionConfig build(String location, String transport, ConnectionParams params, Bundle extras, int sequence) {
        return new ConnectionConfig(location, transport, params, extras, sequence);
    }

    public void save(ConnectionConfig config) {
        this.current = config;
    }
}
