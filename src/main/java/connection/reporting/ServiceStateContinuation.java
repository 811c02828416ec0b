/*
 * Continuation that ignores the finished task and returns the current connection status of the
 * reporter's VPN service. It casts that service to the concrete service class first, so any other
 * type fails with ClassCastException.
 */
package connection.reporting;

import androidx.annotation.NonNull;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;
import bolts.Task;

public final class ServiceStateContinuation implements Continuation {

    public final ConnectionReporter reporter;

    @Override
    public Object then(
            @NonNull
            final Task task
    ) {
        return ((AFVpnService) reporter.vpnService).getConnectionStatus();
    }

    public ServiceStateContinuation(
            @NonNull
            final ConnectionReporter reporter
    ) {
        this.reporter = reporter;
    }
}
