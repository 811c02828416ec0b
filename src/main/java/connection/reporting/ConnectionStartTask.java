package connection.reporting;

import android.os.Build;
import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.Callable;

import app.vpn.ConnectionStatus;
import app.vpn.control.ConnectionAttemptId;

/**
 * Builds the session of a connection from its attempt and extras and tracks its start report.
 */
public final class ConnectionStartTask implements Callable<ConnectionSession> {
    public final ConnectionReporter reporter;
    public final Exception error;
    public final ConnectionStatus status;
    public final ConnectionAttemptId attempt;
    public final Bundle extras;
    public final String tag;

    public ConnectionStartTask(ConnectionReporter reporter, Exception error, ConnectionStatus status,
                               ConnectionAttemptId attempt, Bundle extras, String tag) {
        this.reporter = reporter;
        this.error = error;
        this.status = status;
        this.attempt = attempt;
        this.extras = extras;
        this.tag = tag;
    }

    @Override
    public ConnectionSession call() {
        ConnectionSession session = new ConnectionSession();
        session.startTime = attempt.timeMillis;
        session.duration = System.currentTimeMillis() - attempt.timeMillis;
        session.attemptId = attempt.attemptId;
        session.extras = extras;
        session.sessionId = UUID.randomUUID().toString();
        session.reason = tag;
        session.location = extras.getString("virtualLocation");
        session.transport = extras.getString("transport");
        session.protocol = extras.getString("transport");
        session.connectionType = reporter.networkMonitor.getNetworkInfo();
        session.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        session.appVersion = app.util.UrlFilters.getVersionName(reporter.networkMonitor.context);

        ConnectionStartEvent event = new ConnectionStartEvent();
        event.setError(error);
        event.attemptId = session.attemptId;
        event.startTime = session.startTime;
        event.connectDuration = session.duration;
        event.setExtras(extras);
        event.networkInfo = reporter.networkMonitor.getNetworkInfo();
        event.networkState = reporter.networkMonitor.getNetworkState();
        event.sessionId = session.sessionId;
        event.reason = session.reason;
        event.protocol = session.protocol;
        event.transport = session.transport;
        event.location = session.location;
        event.connectionType = session.connectionType;
        event.sdkVersion = session.sdkVersion;
        event.appVersion = session.appVersion;
        event.statusJson = status.toJsonArray().toString();
        reporter.tracker.track(event);
        return session;
    }
}
