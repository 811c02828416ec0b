package exceptions;

import app.vpn.exception.VpnException;

/**
 * A connect or stop that was cancelled before it finished.
 */
public class CancelledException extends VpnException {
    public CancelledException(String message) {
        super(message);
    }
}
