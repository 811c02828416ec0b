package app.vpn;

import java.util.Comparator;

import errors.FatalError;
import app.exceptions.VpnTransportException;
import app.vpn.exception.VpnException;

/**
 * Orders errors by severity, most severe first.
 */
public final class StateComparator implements Comparator<VpnException> {

    public final SessionManager service;

    public StateComparator(SessionManager service) {
        this.service = service;
    }

    @Override
    public int compare(VpnException error, VpnException other) {
        // Rank: FatalError 2, VpnTransportException 1, others 0. With a FatalError against a plain
        // error, the result is 0 - 2 = -2, so the FatalError sorts first.
        int a = other instanceof FatalError ? 2 : other instanceof VpnTransportException ? 1 : 0;
        int b = error instanceof FatalError ? 2 : error instanceof VpnTransportException ? 1 : 0;
        return a - b;
    }
}
