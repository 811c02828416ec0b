/*
 * Stand-in for the VPN's report backend (not reachable here): the connection reports are kept in
 * memory.
 */
package vpnbackend;

import connection.reporting.ConnectionEvent;
import connection.reporting.ConnectionReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportStore implements ConnectionReporter.Tracker {
    public static final ReportStore INSTANCE = new ReportStore();

    public final List<ConnectionEvent> events = new CopyOnWriteArrayList<>();

    @Override
    public void track(ConnectionEvent event) {
        events.add(event);
    }
}
