/*
 * Takes the connection status produced by the previous task and builds a ConnectionStartTask from
 * it plus the stored reporter, error, attempt, extras and tag. It runs that task on the reporter's
 * executor. On success StatusPairContinuation pairs the start task's result, cast to
 * ConnectionSession, with the same status, so the chain yields a Pair of session and status.
 */
package connection.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vpn.control.ConnectionAttemptId;
import bolts.Continuation;
import bolts.Task;
import app.util.Preconditions;
import app.vpn.ConnectionStatus;

public final class ConnectionStartReportContinuation implements Continuation {

    public final ConnectionReporter reporter;
    public final String tag;
    public final ConnectionAttemptId attempt;
    public final Bundle extras;
    public final Exception error;

    @Override
    public Task then(
            @NonNull
            final Task task
    ) {
        // The previous task must complete with a ConnectionStatus: a null result goes through
        // checkNotNull and any other type fails the cast.
        final Object result = task.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");
        final ConnectionStatus status = (ConnectionStatus) result;
        reporter.logger.debug("Report connection start with start vpn. Error: " + error);
        // Because onSuccess is used, a faulted or cancelled start task skips
        // StatusPairContinuation and passes that outcome along unchanged.
        return Task
                .call(
                        new ConnectionStartTask(
                                reporter,
                                error,
                                status,
                                attempt,
                                extras,
                                tag
                        ),
                        reporter.executor
                )
                .onSuccess(
                        new StatusPairContinuation(status)
                );
    }

    public ConnectionStartReportContinuation(
            @NonNull
            final ConnectionReporter reporter,
            @NonNull
            final String tag,
            @NonNull
            final ConnectionAttemptId attempt,
            @NonNull
            final Bundle extras,
            @Nullable
            final Exception error
    ) {
        this.reporter = reporter;
        this.tag = tag;
        this.attempt = attempt;
        this.extras = extras;
        this.error = error;
    }
}
