package connection.reporting;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import t2.h_2;
import t2.j_2;

public final class ServiceStateContinuation implements h_2 {

    public final ConnectionReporter reporter;

    @Override
    public Object a(
            @NonNull
            final j_2 task
    ) {
        // The incoming task is ignored; reporter.vpnService must be an AFVpnService, or this cast
        // throws ClassCastException.
        return ((AFVpnService) reporter.vpnService).l();
    }

    public ServiceStateContinuation(
            @NonNull
            final ConnectionReporter reporter
    ) {
        this.reporter = reporter;
    }
}
