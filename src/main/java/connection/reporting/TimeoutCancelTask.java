/*
 * Runnable that stops a scheduled timeout and marks a TaskCompletionSource as cancelled. Because
 * trySetCancelled is used, running it after the source has already finished, or running it twice,
 * leaves the source's outcome unchanged.
 */
package connection.reporting;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledFuture;

import bolts.TaskCompletionSource;

public final class TimeoutCancelTask implements Runnable {

    public final ScheduledFuture timeoutFuture;
    public final TaskCompletionSource taskSource;

    @Override
    public void run() {
        // Cancel the timeout before taskSource.trySetCancelled(). cancel(true) also interrupts the timeout if it
        // is already running.
        timeoutFuture.cancel(true);
        taskSource.trySetCancelled();
    }

    public TimeoutCancelTask(
            @NonNull
            final ScheduledFuture timeoutFuture,
            @NonNull
            final TaskCompletionSource taskSource
    ) {
        this.timeoutFuture = timeoutFuture;
        this.taskSource = taskSource;
    }
}
