package config;

import android.os.Bundle;

import app.session.ConnectionConfig;

/**
 * The session configuration that a client's extras carry ("virtualLocation", "transport").
 */
public class BundleParams {
    public final ConnectionConfig sessionConfig;

    public BundleParams(Bundle extras) {
        this.sessionConfig = new ConnectionConfig(extras.getString("virtualLocation"), extras.getString("transport"), null, extras, 0);
    }

    public ConnectionConfig getSessionConfig() {
        return sessionConfig;
    }
}
