package app.vpn;

import java.util.ArrayList;
import java.util.List;

import app.logging.EventTracker;
import app.vpn.exception.VpnException;

/**
 * The errors of the current start: the session adds each one, a new start clears them.
 */
public class ErrorStore {
    public static final EventTracker logger = new EventTracker("ErrorStore");

    public final List<VpnException> errors = new ArrayList<>();
}
