package connection.reporting;

/**
 * The details of an ended connection, with its servers.
 */
public class ConnectionEndDetailsEvent extends ConnectionDetailsEvent {
    public ConnectionEndDetailsEvent() {
        super("connection_end_details");
    }
}
