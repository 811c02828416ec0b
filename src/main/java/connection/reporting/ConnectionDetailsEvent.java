package connection.reporting;

import android.os.Bundle;

import network.NetworkState;

/**
 * The fields that the connection reports share; toBundle puts each one that is set.
 */
public abstract class ConnectionDetailsEvent extends ConnectionEvent {
    public long bytesRx;
    public long bytesTx;
    public long duration;
    public long connectDuration;
    public long startTime;
    public String attemptId;
    public String networkInfo;
    public NetworkState networkState;
    public String sessionId;
    public String reason;
    public String protocol;
    public String transport;
    public String location;
    public String connectionType;
    public String sdkVersion;
    public String appVersion;
    public String serverIps;
    public String serverDomains;
    public String serverCountries;
    public String statusJson;
    public String error;
    public Bundle extras;

    public ConnectionDetailsEvent(String eventName) {
        super(eventName);
    }

    public void setError(Exception error) {
        this.error = error == null ? null : error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        if (extras != null) {
            b.putAll(extras);
        }
        b.putLong("bytes_rx", bytesRx);
        b.putLong("bytes_tx", bytesTx);
        b.putLong("duration", duration);
        b.putLong("connect_duration", connectDuration);
        b.putLong("start_time", startTime);
        b.putString("attempt_id", attemptId);
        b.putString("network_info", networkInfo);
        b.putString("network_state", networkState == null ? null : networkState.name());
        b.putString("session_id", sessionId);
        b.putString("reason", reason);
        b.putString("protocol", protocol);
        b.putString("transport", transport);
        b.putString("location", location);
        b.putString("connection_type", connectionType);
        b.putString("sdk_version", sdkVersion);
        b.putString("app_version", appVersion);
        b.putString("server_ips", serverIps);
        b.putString("server_domains", serverDomains);
        b.putString("server_countries", serverCountries);
        b.putString("status", statusJson);
        b.putString("error", error);
        return b;
    }
}
