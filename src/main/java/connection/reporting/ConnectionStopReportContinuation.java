/*
 * Reports start details for a connection that stopped with an error. The stopped status is read
 * from a separately stored status task. The task this continuation is chained on is turned into a
 * server list by the reporter. Both go, together with the stored session, attempt, status, extras
 * and error, to reportStartDetails, whose result this continuation returns.
 */
package connection.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.vpn.control.ConnectionAttemptId;
import bolts.Continuation;
import bolts.Task;
import app.util.Preconditions;
import app.vpn.ConnectionStatus;

public final class ConnectionStopReportContinuation implements Continuation {

    public final ConnectionReporter reporter;
    public final ConnectionSession session;
    public final ConnectionAttemptId attempt;
    public final ConnectionStatus status;
    public final Bundle extras;
    public final Task statusTask;
    public final Exception error;

    @Override
    public Object then(
            @NonNull
            final Task task
    ) {
        // The status comes from statusTask and not from the task passed in, which supplies the
        // servers instead; statusTask must already hold a non-null ConnectionStatus when this
        // runs.
        final Object result = statusTask.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");
        final ConnectionStatus stoppedStatus = (ConnectionStatus) result;
        // The stored status goes before the stopped status, the same position
        // ConnectionStartReportTask gives its own task result.
        return reporter
                .reportStartDetails(
                        session,
                        reporter.getServers(task),
                        attempt,
                        status,
                        extras,
                        stoppedStatus,
                        error
                );
    }

    public ConnectionStopReportContinuation(
            @NonNull
            final ConnectionReporter reporter,
            @NonNull
            final ConnectionSession session,
            @NonNull
            final ConnectionAttemptId attempt,
            @NonNull
            final ConnectionStatus status,
            @NonNull
            final Bundle extras,
            @NonNull
            final Task statusTask,
            @NonNull
            final Exception error
    ) {
        this.reporter = reporter;
        this.session = session;
        this.attempt = attempt;
        this.status = status;
        this.extras = extras;
        this.statusTask = statusTask;
        this.error = error;
    }
}
