package control;

import connection.reporting.ConnectionReporter;
import connection.reporting.ConnectionSession;

import app.vpn.Holder;
import app.vpn.TrafficStats;

/**
 * The reporting side of the session: the network monitor, the reporter, the current session and
 * its last traffic counters.
 */
public class ConnectionManager {
    public final ConnectionReporter reporter;
    public final ConnectionReporter.NetworkMonitor monitor;
    public final Holder<TrafficStats> traffic = new Holder<>(new TrafficStats(0, 0));
    public ConnectionSession session;

    public ConnectionManager(ConnectionReporter reporter) {
        this.reporter = reporter;
        this.monitor = reporter.networkMonitor;
    }
}
