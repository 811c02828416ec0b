package connection.reporting;

import android.os.Bundle;

/**
 * One connected session as the reports describe it.
 */
public class ConnectionSession {
    public long startTime;
    /** Time from the connect attempt to the connection, in milliseconds. */
    public long duration;
    public String attemptId;
    public Bundle extras;
    public String sessionId;
    public String reason;
    public String protocol;
    public String transport;
    public String location;
    public String connectionType;
    public String sdkVersion;
    public String appVersion;
}
