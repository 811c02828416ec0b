package reporting;

import android.os.Bundle;

import app.vpn.VpnState;
import connection.reporting.ConnectionEvent;

/**
 * The VPN changed state.
 */
public class VpnStateEvent extends ConnectionEvent {
    public final VpnState state;

    public VpnStateEvent(VpnState state) {
        super("vpn_state");
        this.state = state;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("state", state.name());
        return bundle;
    }
}
