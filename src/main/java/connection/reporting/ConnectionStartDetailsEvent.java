package connection.reporting;

/**
 * The details of a connection, sent after it settled.
 */
public class ConnectionStartDetailsEvent extends ConnectionDetailsEvent {
    public ConnectionStartDetailsEvent() {
        super("connection_start_details");
    }
}
