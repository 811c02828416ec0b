/*
 * Builds the connection-end event from a live session, its traffic counters, the end reason and an
 * optional error, then tracks and returns it. The fields it sets are the same ones
 * ConnectionEndDetailsTask later copies from an end event.
 */
package connection.reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import app.logging.EventTracker;
import network.NetworkState;
import app.vpn.TrafficStats;

public final class ConnectionEndTask implements Callable<ConnectionEndEvent> {

    public final ConnectionReporter reporter;
    public final String reason;
    public final TrafficStats traffic;
    public final ConnectionSession session;
    public final Exception error;

    @Override
    public ConnectionEndEvent call() {
        EventTracker.delegate.info(reporter.logger.tag, "Tracking connection end");

        // Elapsed wall-clock time since the session start, minus the duration already stored on
        // the session; for example start 10000, stored duration 2000 and now 15000 give 15000 -
        // 10000 - 2000 = 3000 ms.
        final long sessionDuration = System.currentTimeMillis() - session.startTime - session.duration;

        final ConnectionEndEvent event = new ConnectionEndEvent();

        final NetworkState networkState = reporter.networkMonitor.getNetworkState();
        // Byte counts come from the traffic snapshot passed in, not from the session.
        event.bytesRx = traffic.bytesRx;
        event.bytesTx = traffic.bytesTx;
        event.duration = sessionDuration;
        event.setError(error);
        event.attemptId = session.attemptId;
        event.startTime = session.startTime;
        event.setExtras(session.extras);
        event.networkInfo = reporter.networkMonitor.getNetworkInfo();
        event.networkState = networkState;
        event.sessionId = session.sessionId;
        // The reason is stored exactly as given, with no null check here, unlike the details
        // tasks.
        event.reason = reason;
        event.protocol = session.protocol;
        event.transport = session.transport;
        event.location = session.location;
        event.connectionType = session.connectionType;
        event.sdkVersion = session.sdkVersion;
        event.appVersion = session.appVersion;

        // Tracking happens before the return, so the returned event has already gone to the
        // tracker.
        reporter.tracker.track(event);

        return event;
    }

    public ConnectionEndTask(
            @NonNull
            final ConnectionReporter reporter,
            @NonNull
            final ConnectionSession session,
            @NonNull
            final TrafficStats traffic,
            @Nullable
            final Exception error,
            @NonNull
            final String reason
    ) {
        this.reporter = reporter;
        this.session = session;
        this.traffic = traffic;
        this.error = error;
        this.reason = reason;
    }
}
