package app.session;

import android.os.Bundle;

import app.vpn.config.ConnectionParams;

/**
 * What one start asks for: the virtual location, the transport, the connection options and the
 * client's extras. The extras "disable_connection_flag" and "disable_secondary_flag" turn the
 * session's two flags off; "survivable" keeps the tunnel over a reconnect.
 */
public class ConnectionConfig {
    public final String location;
    public final String transport;
    public final ConnectionParams params;
    public final Bundle extras;
    public final int sequence;
    public final boolean disableConnectionFlag;
    public final boolean disableSecondaryFlag;

    public ConnectionConfig(String location, String transport, ConnectionParams params, Bundle extras, int sequence) {
        this.location = location;
        this.transport = transport;
        this.params = params;
        this.extras = extras == null ? Bundle.EMPTY : extras;
        this.sequence = sequence;
        this.disableConnectionFlag = this.extras.getBoolean("disable_connection_flag");
        this.disableSecondaryFlag = this.extras.getBoolean("disable_secondary_flag");
    }

    public boolean isSurvivable() {
        return extras.getBoolean("survivable");
    }

    public String getTransport() {
        return transport;
    }
}
