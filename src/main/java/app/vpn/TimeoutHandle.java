package app.vpn;

import java.util.concurrent.ScheduledFuture;

import bolts.TaskCompletionSource;

/**
 * The transport start under way: its timeout and the task that the transport's answer completes.
 */
public class TimeoutHandle {
    public final SessionManager core;
    public final ScheduledFuture timeout;
    public final TaskCompletionSource source;

    public TimeoutHandle(SessionManager core, ScheduledFuture timeout, TaskCompletionSource source) {
        this.core = core;
        this.timeout = timeout;
        this.source = source;
    }

    /** The transport is connected: the timeout stops and the start succeeds. */
    public void complete() {
        if (timeout != null) {
            timeout.cancel(false);
        }
        source.trySetResult(null);
    }

    public void fail(Exception error) {
        if (timeout != null) {
            timeout.cancel(false);
        }
        source.trySetError(error);
    }
}
