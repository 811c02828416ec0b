package connection.reporting;

/**
 * A connection was made.
 */
public class ConnectionStartEvent extends ConnectionDetailsEvent {
    public ConnectionStartEvent() {
        super("connection_start");
    }
}
