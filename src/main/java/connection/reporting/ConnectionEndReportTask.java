/*
 * Joins the two results of the end-report chain: the end event held by the connection task and the
 * servers held by the status task. It casts the first to ConnectionEndEvent, asks the reporter to
 * turn the status task into a server list, and schedules ConnectionEndDetailsTask on the
 * reporter's executor. The returned task completes with the details event.
 */
package connection.reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import serverinfo.SelectedServer;
import bolts.Continuation;
import bolts.Task;
import app.util.Preconditions;

public final class ConnectionEndReportTask implements Continuation {

    public final ConnectionReporter reporter;
    public final Task connectionTask;
    public final Task statusTask;
    public final Exception error;

    @Override
    public Task then(
            @NonNull
            final Task task
    ) {
        // The task passed to then is the same task stored as statusTask, so the end event is read
        // from the stored connection task instead.
        final Object result = connectionTask.getResult();
        // A null result is stopped by checkNotNull before the cast; a result of any other type
        // fails the cast.
        Preconditions.checkNotNull(result, "task must have not null result");
        final ConnectionEndEvent endEvent = (ConnectionEndEvent) result;
        final List<SelectedServer> servers = reporter.getServers(statusTask);
        return Task
                .call(
                        new ConnectionEndDetailsTask(
                                reporter,
                                endEvent,
                                error,
                                servers
                        ),
                        reporter.executor
                );
    }

    public ConnectionEndReportTask(
            @NonNull
            final ConnectionReporter reporter,
            @NonNull
            final Task connectionTask,
            @NonNull
            final Task statusTask,
            @Nullable
            final Exception error
    ) {
        this.reporter = reporter;
        this.connectionTask = connectionTask;
        this.statusTask = statusTask;
        this.error = error;
    }
}
