/*
 * Continuation that starts a transport connection to one server and returns a task that is
 * completed only through a TaskCompletionSource. Cancelling the token, the scheduled timeout task
 * or a connect error can each complete it. The timeout future and the source are stored on the
 * session manager as its timeout handle before connect is called.
 */
package app.vpn;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.config.ServerInfo;

import app.util.Preconditions;

import bolts.Continuation;
import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;

import app.vpn.exception.VpnException;

public final class ScheduledStartTask implements Continuation {
    public final SessionManager core;
    public final ServerInfo serverInfo;
    public final CancellationToken token;

    @Override
    public final Object then(Task task) {
        // Timeout is in milliseconds; zero or negative means no timeout task is scheduled and the
        // handle gets a null future, while 5000 schedules SetTimeoutTask after five seconds.
        int timeout = serverInfo.timeout;
        VpnTransport transport = core.transport;
        Preconditions.checkNotNull(transport);
        TaskCompletionSource tcs = new TaskCompletionSource<>();
        // Cancelling the token cancels the returned task.
        token.register(tcs::trySetCancelled);
        // start the timeout task
        ScheduledFuture scheduledFuture = timeout > 0
                ? core.scheduler.schedule(new SetTimeoutTask(tcs, timeout), timeout,  TimeUnit.MILLISECONDS)
                : null;
        core.timeoutHandle = new TimeoutHandle(core, scheduledFuture, tcs);
        try {
            transport.connect(serverInfo, core.transportListener);
        }
        catch (VpnException exception) {
            // trySetError leaves the task unchanged if cancellation or the timeout has already
            // completed it.
            tcs.trySetError(exception);
        }
        // The returned task does not wait for connect itself; it stays pending until something
        // completes the source.
        return tcs.getTask();
    }

    public ScheduledStartTask(SessionManager core, ServerInfo serverInfo, CancellationToken token) {
        this.core = core;
        this.serverInfo = serverInfo;
        this.token = token;
    }
}
