package app.vpn;

import java.util.Comparator;

import errors.FatalError;
import app.exceptions.VpnTransportException;
import app.vpn.exception.VpnException;

/**
 * Orders errors by severity, most severe first.
 */
public final class ErrorSeverityComparator implements Comparator<VpnException> {

    public final SessionManager core;

    public ErrorSeverityComparator(SessionManager core) {
        this.core = core;
    }

    @Override
    public int compare(VpnException error, VpnException other) {
        // Rank: FatalError 2, VpnTransportException 1, others 0. With a FatalError against a plain
        // error, the result is 0 - 2 = -2, so the FatalError sorts first.
        int otherRank = other instanceof FatalError ? 2 : other instanceof VpnTransportException ? 1 : 0;
        int errorRank = error instanceof FatalError ? 2 : error instanceof VpnTransportException ? 1 : 0;
        return otherRank - errorRank;
    }
}
