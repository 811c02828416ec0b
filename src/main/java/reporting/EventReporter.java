package reporting;

import connection.reporting.ConnectionEvent;

/**
 * Takes the VPN's analytics events.
 */
public interface EventReporter {
    void report(ConnectionEvent event);
}
