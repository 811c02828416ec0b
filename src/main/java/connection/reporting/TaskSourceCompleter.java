/*
 * Runnable that completes a stored TaskCompletionSource successfully when run. Because
 * trySetResult is used, running it again or on a source that has already finished leaves the
 * source unchanged.
 */
package connection.reporting;

import androidx.annotation.NonNull;

import bolts.TaskCompletionSource;

public final class TaskSourceCompleter implements Runnable {

    public final TaskCompletionSource source;

    @Override
    public void run() {
        // Always passes null to source.trySetResult; no value is carried.
        source.trySetResult(null);
    }

    public TaskSourceCompleter(
            @NonNull
            final TaskCompletionSource source
    ) {
        this.source = source;
    }
}
