package connection.reporting;

/**
 * A connection ended.
 */
public class ConnectionEndEvent extends ConnectionDetailsEvent {
    public ConnectionEndEvent() {
        super("connection_end");
    }
}
