package connection.reporting;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledFuture;

import t2.l_2;

public final class TimeoutCancelTask implements Runnable {

    public final ScheduledFuture timeoutFuture;
    public final l_2 taskSource;

    @Override
    public void run() {
        final ScheduledFuture timeoutFuture = this.timeoutFuture;
        final l_2 taskSource = this.taskSource;
        // Cancel the timeout before taskSource.d(). cancel(true) also interrupts the timeout if it
        // is already running.
        timeoutFuture.cancel(true);
        taskSource.d();
    }

    public TimeoutCancelTask(
            @NonNull
            final ScheduledFuture timeoutFuture,
            @NonNull
            final l_2 taskSource
    ) {
        this.timeoutFuture = timeoutFuture;
        this.taskSource = taskSource;
    }
}
