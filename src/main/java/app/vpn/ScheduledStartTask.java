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
    public final SessionManager service;
    public final ServerInfo request;
    public final CancellationToken callback;

    @Override
    public final Object then(Task task) {
        SessionManager service = this.service;
        ServerInfo request = this.request;
        CancellationToken callback = this.callback;
        int timeout = request.timeout;
        VpnTransport transport = service.transport;
        Preconditions.checkNotNull(transport);
        TaskCompletionSource tcs = new TaskCompletionSource<>();
        // Cancelling the callback's signal cancels the returned task.
        Runnable sequencer = () -> tcs.trySetCancelled();
        callback.register(sequencer);
        // start the timeout task
        ScheduledFuture scheduledFuture = timeout > 0
                ? service.scheduler.schedule(new SetTimeoutTask(tcs, timeout), timeout,  TimeUnit.MILLISECONDS)
                : null;
        // A zero or negative timeout schedules nothing, so the handle holds a null future. The
        // handle is set before connect is called.
        service.timeoutHandle = new TimeoutHandle(service, scheduledFuture, tcs);
        try {
            transport.connect(request, service.transportListener);
        }
        catch (VpnException exception) {
            // A connect failure thrown here faults the returned task instead of escaping the
            // continuation.
            tcs.trySetError(exception);
        }

        // Completes later through the timeout, cancellation or other holders of this task source.
        return tcs.getTask();
    }

    public ScheduledStartTask(SessionManager s, ServerInfo r, CancellationToken c) {
        this.service = s;
        this.request = r;
        this.callback = c;
    }
}
