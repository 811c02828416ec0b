package session;

/**
 * The session a transport is made for.
 */
public class TransportSession {
}
