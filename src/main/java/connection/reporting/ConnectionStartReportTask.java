/*
 * Start-path continuation that asks the reporter for start details with an empty server list and
 * no error. The finished task's result is treated as a second ConnectionStatus and passed after
 * the stored status. Whatever reportStartDetails returns becomes this continuation's result.
 */
package connection.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import app.vpn.control.ConnectionAttemptId;
import serverinfo.SelectedServer;
import bolts.Continuation;
import bolts.Task;
import app.util.Preconditions;
import app.vpn.ConnectionStatus;

public final class ConnectionStartReportTask implements Continuation {

    public final ConnectionReporter reporter;
    public final Bundle extras;
    public final ConnectionSession session;
    public final ConnectionAttemptId attempt;
    public final ConnectionStatus status;

    @Override
    public Object then(
            @NonNull
            final Task task
    ) {
        // No servers are fetched on this path, so an empty list is passed instead.
        final List<SelectedServer> servers = Collections.emptyList();
        final Object result = task.getResult();
        // The result must be a non-null ConnectionStatus; a result of another type fails the cast
        // in the call below.
        Preconditions.checkNotNull(result, "task must have not null result");
        // The trailing null fills the error argument, so this path never reports an error.
        return reporter
                .reportStartDetails(
                        session,
                        servers,
                        attempt,
                        status,
                        extras,
                        (ConnectionStatus) result,
                        null
                );
    }

    public ConnectionStartReportTask(
            @NonNull
            final ConnectionReporter reporter,
            @NonNull
            final ConnectionSession session,
            @NonNull
            final ConnectionAttemptId attempt,
            @NonNull
            final ConnectionStatus status,
            @NonNull
            final Bundle extras
    ) {
        this.reporter = reporter;
        this.session = session;
        this.attempt = attempt;
        this.status = status;
        this.extras = extras;
    }
}
