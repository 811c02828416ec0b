package app.exceptions;

import app.vpn.exception.VpnException;

/**
 * A connect that did not finish within its timeout.
 */
public class VpnTimeoutException extends VpnException {
    public VpnTimeoutException(long seconds) {
        super("Connection timed out after " + seconds + " s");
    }
}
