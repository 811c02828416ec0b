package com.anchorfree.sdk.exceptions;

import app.vpn.exception.VpnException;

/**
 * A connect that names no transport, or one that is not known.
 */
public class InvalidTransportException extends VpnException {
    public InvalidTransportException() {
        super("Invalid transport");
    }
}
