package app.vpn.exception;

/**
 * A call that the VPN's current state does not allow.
 */
public class VpnStateException extends VpnException {
    public VpnStateException(String message) {
        super(message);
    }
}
