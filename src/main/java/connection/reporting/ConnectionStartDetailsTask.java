/*
 * Produces the connection-start details event for a session and tracks it before returning it. The
 * event combines the session's descriptive fields, caller-supplied extras, an optional error and
 * an optional server list. The two statuses are merged and serialised to a JSON string stored on
 * the event. The reporter's network monitor supplies current network info and state.
 */
package connection.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Callable;

import app.vpn.control.ConnectionAttemptId;
import network.NetworkState;
import serverinfo.ReportingHelper;
import serverinfo.SelectedServer;
import app.util.Preconditions;
import app.vpn.ConnectionStatus;

import org.json.JSONArray;

/**
 * Builds and tracks the start-details event, then returns it. Attempt id and start time come from
 * attempt, not from the session.
 */
public final class ConnectionStartDetailsTask implements Callable<ConnectionStartDetailsEvent> {

    public final ConnectionReporter reporter;
    public final ConnectionSession session;
    public final Exception error;
    /**
     * Must not be null, because isEmpty is called on it with no prior check.
     */
    @NonNull
    public final List<SelectedServer> servers;
    public final ConnectionAttemptId attempt;
    public final ConnectionStatus status;
    /**
     * Merged into status in call; the task cannot build an event without it.
     */
    public final ConnectionStatus fallbackStatus;
    public final Bundle extras;

    @Override
    public ConnectionStartDetailsEvent call() {
        reporter.logger.debug("Tracking connection start details with exception " + error);

        final ConnectionStartDetailsEvent event = new ConnectionStartDetailsEvent();
        // An empty list leaves the three server fields unset on the event.
        if (!servers.isEmpty()) {
            event.serverIps = ReportingHelper.getServerIps(servers);
            event.serverDomains = ReportingHelper.getServerDomains(servers);
            event.serverCountries = ReportingHelper.getServerCountries(servers);
        }
        // A null fallbackStatus fails with NullPointerException here, before the merge runs and
        // before anything is tracked.
        if (fallbackStatus == null) {
            throw new NullPointerException();
        }
        // status is the receiver of merge, so it is dereferenced here; the merged status becomes a
        // JSONArray whose string form is stored as statusJson below.
        final JSONArray statusArray = status
                .merge(fallbackStatus)
                .toJsonArray();
        final NetworkState networkState = reporter.networkMonitor.getNetworkState();
        // connectDuration is the session's stored duration as is, not an elapsed time computed
        // from the clock as the end event does.
        event.connectDuration = session.duration;
        event.statusJson = statusArray.toString();
        event.setError(error);
        event.attemptId = attempt.attemptId;
        event.startTime = attempt.timeMillis;
        // Extras come from the constructor argument, not from the session.
        event.setExtras(extras);
        event.networkInfo = reporter.networkMonitor.getNetworkInfo();
        event.networkState = networkState;
        event.sessionId = session.sessionId;
        // The reason is taken from the session and goes through checkNotNull before it is copied.
        final String reason = session.reason;
        Preconditions.checkNotNull(reason);
        event.reason = reason;
        event.protocol = session.protocol;
        event.transport = session.transport;
        event.location = session.location;
        event.connectionType = session.connectionType;
        event.sdkVersion = session.sdkVersion;
        event.appVersion = session.appVersion;

        reporter.tracker.track(event);

        return event;
    }

    public ConnectionStartDetailsTask(
            @NonNull
            final ConnectionReporter reporter,
            @Nullable
            final Exception error,
            @NonNull
            final List<SelectedServer> servers,
            @NonNull
            final ConnectionStatus status,
            @NonNull
            final ConnectionStatus fallbackStatus,
            @NonNull
            final ConnectionSession session,
            @NonNull
            final ConnectionAttemptId attempt,
            @NonNull
            final Bundle extras
    ) {
        this.reporter = reporter;
        this.error = error;
        this.servers = servers;
        this.status = status;
        this.fallbackStatus = fallbackStatus;
        this.session = session;
        this.attempt = attempt;
        this.extras = extras;
    }
}
