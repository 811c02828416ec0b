package errors;

import app.vpn.exception.VpnException;

/**
 * An error after which the VPN does not try to reconnect.
 */
public class FatalError extends VpnException {
    public FatalError(String message) {
        super(message);
    }
}
