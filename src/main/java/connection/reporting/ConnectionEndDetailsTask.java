/*
 * Builds the connection-end details event and then tracks and returns it. It copies the
 * descriptive fields of an already built end event, then adds this task's own error and fresh
 * network readings. Server IP, domain and country lists are filled only when the server list is
 * non-empty. ConnectionEndReportTask schedules it on the reporter's executor, so its returned
 * event becomes the result of the end-report chain.
 */
package connection.reporting;

import java.util.List;
import java.util.concurrent.Callable;

import app.logging.EventTracker;
import network.NetworkState;
import serverinfo.ReportingHelper;
import serverinfo.SelectedServer;
import app.util.Preconditions;

public final class ConnectionEndDetailsTask implements Callable<ConnectionEndDetailsEvent> {

    public final ConnectionReporter reporter;
    public final ConnectionEndEvent endEvent;
    public final Exception error;
    public final List<SelectedServer> servers;

    @Override
    public ConnectionEndDetailsEvent call() {
        EventTracker.delegate.info(reporter.logger.tag, "Tracking connection end details");

        final ConnectionEndDetailsEvent event = new ConnectionEndDetailsEvent();

        final NetworkState networkState = reporter.networkMonitor.getNetworkState();
        event.bytesRx = endEvent.bytesRx;
        event.bytesTx = endEvent.bytesTx;
        event.duration = endEvent.duration;
        // The error comes from this task's argument rather than from the end event, so the two
        // events can carry different errors.
        event.setError(error);
        event.attemptId = endEvent.attemptId;
        event.startTime = endEvent.startTime;
        event.setExtras(endEvent.extras);
        event.networkInfo = reporter.networkMonitor.getNetworkInfo();
        event.networkState = networkState;
        event.sessionId = endEvent.sessionId;
        final String reason = endEvent.reason;
        // The reason is passed through checkNotNull before it is copied, so the end event is
        // expected to carry one.
        Preconditions.checkNotNull(reason);
        event.reason = reason;
        event.protocol = endEvent.protocol;
        event.transport = endEvent.transport;
        event.location = endEvent.location;
        event.connectionType = endEvent.connectionType;
        event.sdkVersion = endEvent.sdkVersion;
        event.appVersion = endEvent.appVersion;

        // An empty list leaves all three server fields at the event's defaults.
        if (!servers.isEmpty()) {
            event.serverIps = ReportingHelper.getServerIps(servers);
            event.serverDomains = ReportingHelper.getServerDomains(servers);
            event.serverCountries = ReportingHelper.getServerCountries(servers);
        }

        // The event is handed to the tracker before it is returned, so the task's result is an
        // event that has already been tracked.
        reporter.tracker.track(event);

        return event;
    }

    public ConnectionEndDetailsTask(ConnectionReporter reporter, ConnectionEndEvent endEvent, Exception error, List<SelectedServer> servers) {
        this.reporter = reporter;
        this.endEvent = endEvent;
        this.error = error;
        this.servers = servers;
    }
}
