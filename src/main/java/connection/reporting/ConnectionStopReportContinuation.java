package connection.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.vpn.control.ConnectionAttemptId;
import t2.h_2;
import t2.j_2;
import app.util.Preconditions;
import app.vpn.ConnectionStatus;

/**
 * Reports start details with a non-null error and with servers read from the incoming task.
 * ConnectionStartReportTask, by contrast, passes neither.
 */
public final class ConnectionStopReportContinuation implements h_2 {

    public final ConnectionReporter reporter;
    public final ConnectionSession session;
    public final ConnectionAttemptId reportingSettings;
    public final ConnectionStatus status;
    public final Bundle extras;
    public final j_2 statusTask;
    public final Exception error;

    @Override
    public Object a(
            @NonNull
            final j_2 task
    ) {
        final ConnectionReporter reporter = this.reporter;
        final ConnectionSession session = this.session;
        final ConnectionAttemptId reportingSettings = this.reportingSettings;
        final ConnectionStatus status = this.status;
        final Bundle extras = this.extras;
        final j_2 statusTask = this.statusTask;
        final Exception error = this.error;
        // The stopped status is read from statusTask, not from the incoming task, and must be
        // non-null.
        final Object result = statusTask.n();
        Preconditions.checkNotNull(result, "task must have not null result");
        final ConnectionStatus stoppedStatus = (ConnectionStatus) result;
        return reporter
                .reportStartDetails(
                        session,
                        reporter.getServers(task),
                        reportingSettings,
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
            final ConnectionAttemptId reportingSettings,
            @NonNull
            final ConnectionStatus status,
            @NonNull
            final Bundle extras,
            @NonNull
            final j_2 statusTask,
            @NonNull
            final Exception error
    ) {
        this.reporter = reporter;
        this.session = session;
        this.reportingSettings = reportingSettings;
        this.status = status;
        this.extras = extras;
        this.statusTask = statusTask;
        this.error = error;
    }
}
