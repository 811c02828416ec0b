package app.vpn;

import java.util.Comparator;

import errors.FatalError;
import errors.ProfileResolver;
import errors.VpnException;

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
        // Rank: FatalError 2, ProfileResolver 1, others 0. With a FatalError against a plain
        // error, the result is 0 - 2 = -2, so the FatalError sorts first.
        int a = other instanceof FatalError ? 2 : other instanceof ProfileResolver ? 1 : 0;
        int b = error instanceof FatalError ? 2 : error instanceof ProfileResolver ? 1 : 0;
        return a - b;
    }
}
