package connection.reporting;

/**
 * A connection was made, or a connect failed (the error is set).
 */
public class ConnectionStartEvent extends ConnectionDetailsEvent {
    public ConnectionStartEvent() {
        super("connection_start");
    }
}
