package connection.reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import serverinfo.SelectedServer;
import t2.h_2;
import t2.j_2;
import app.util.Preconditions;

/**
 * Chains the end-details event after the end event. connectionTask must yield the
 * ConnectionEndEvent built by ConnectionEndTask.
 */
public final class ConnectionEndReportTask implements h_2 {

    public final ConnectionReporter reporter;
    public final j_2 connectionTask;
    public final j_2 statusTask;
    public final Exception error;

    @Override
    public j_2 a(
            @NonNull
            final j_2 task
    ) {
        final ConnectionReporter reporter = this.reporter;
        final j_2 connectionTask = this.connectionTask;
        final j_2 statusTask = this.statusTask;
        final Exception error = this.error;
        // The incoming task is not used; the end event is read from connectionTask and must be
        // non-null.
        final Object result = connectionTask.n();
        Preconditions.checkNotNull(result, "task must have not null result");
        final ConnectionEndEvent endEvent = (ConnectionEndEvent) result;
        final List<SelectedServer> servers = reporter.getServers(statusTask);
        // The details task copies its fields from endEvent, so both events agree on duration, ids
        // and counters.
        return j_2
                .a(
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
            final j_2 connectionTask,
            @NonNull
            final j_2 statusTask,
            @Nullable
            final Exception error
    ) {
        this.reporter = reporter;
        this.connectionTask = connectionTask;
        this.statusTask = statusTask;
        this.error = error;
    }
}
