package app.vpn;

import java.util.ArrayList;
import java.util.List;

import app.logging.EventTracker;
import app.vpn.exception.VpnException;

/**
 * The errors of the current start, most serious first once sorted with StateComparator.
 */
public class ErrorStore {
    public static final EventTracker logger = new EventTracker("ErrorStore");

    public final List<VpnException> errors = new ArrayList<>();
}
