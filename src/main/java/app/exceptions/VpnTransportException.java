package app.exceptions;

import app.vpn.exception.VpnException;

/**
 * An error reported by the transport (the tunnel), with the transport's error code.
 */
public class VpnTransportException extends VpnException {
    public final int code;

    public VpnTransportException(int code, String message) {
        super(message);
        this.code = code;
    }
}
