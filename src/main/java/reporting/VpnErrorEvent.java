package reporting;

import android.os.Bundle;

import app.vpn.exception.VpnException;
import connection.reporting.ConnectionEvent;

/**
 * The VPN reported an error.
 */
public class VpnErrorEvent extends ConnectionEvent {
    public final VpnException error;

    public VpnErrorEvent(VpnException error) {
        super("vpn_error");
        this.error = error;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("error", error.getClass().getSimpleName());
        bundle.putString("message", error.getMessage());
        return bundle;
    }
}
