/*
 * Runs after the connection-end event task finishes and decides whether a server list must be
 * fetched before the details event is built. Only a VpnException that is neither a
 * CancelledException nor a VpnTimeoutException starts a request through the reporter's server list
 * provider. Any other error, including null, uses an already completed task holding an empty list.
 * Either way the resulting task is chained into ConnectionEndReportTask on the reporter's
 * executor, which receives both the finished end task and the server task.
 */
package connection.reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import exceptions.CancelledException;
import app.vpn.exception.VpnException;
import app.exceptions.VpnTimeoutException;
import bolts.Continuation;
import bolts.Task;
import app.util.Preconditions;

public final class ConnectionEndNotifyContinuation implements Continuation {

    public final ConnectionReporter reporter;
    public final Exception error;

    @Override
    public Task then(
            @NonNull
            final Task task
    ) {
        reporter.logger.debug("Event connection end sent, prepare connection notifyStopped details, exception is %s", error);
        final Task notifyTask;
        // servers are requested only for VPN errors that are neither cancellations nor timeouts
        if (error instanceof VpnException
                && !(error instanceof CancelledException)
                && !(error instanceof VpnTimeoutException)) {
            notifyTask = reporter.serverListProvider.requestServers();
            // The provider's task goes through checkNotNull before anything is chained on it.
            Preconditions.checkNotNull(notifyTask);
        } else {
            notifyTask = Task.forResult(Collections.emptyList());
        }
        // The incoming task is the end-event task and is passed on so the next step can read its
        // result; the null argument means no cancellation token is attached to the chained step.
        return notifyTask
                .continueWithTask(
                        new ConnectionEndReportTask(
                                reporter,
                                task,
                                notifyTask,
                                error
                        ),
                        reporter.executor,
                        null
                );
    }

    public ConnectionEndNotifyContinuation(
            @NonNull
            final ConnectionReporter reporter,
            @Nullable
            final Exception error
    ) {
        this.reporter = reporter;
        this.error = error;
    }
}
