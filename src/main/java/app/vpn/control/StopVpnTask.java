/*
 * Runs as a continuation on the VpnControlService from the previous task and returns a task that
 * stays pending until the stop finishes. The service binder is death-linked before attachCallback,
 * so the waiting task fails if the remote process dies while the stop is in flight.
 */
package app.vpn.control;

import android.os.IBinder;
import android.os.RemoteException;

import app.logging.EventTracker;
import app.util.Preconditions;
import app.vpn.VpnControlService;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Stops through attachCallback for reason. The outcome arrives through StopVpnCallback or
 * DisconnectDeathRecipient.
 */
public final class StopVpnTask implements Continuation {
    public final RemoteServer service;
    public final String reason;

    public StopVpnTask(RemoteServer service, String reason) {
        this.service = service;
        this.reason = reason;
    }

    @Override
    public final Object then(Task task) {
        EventTracker.delegate.debug(service.tracker.tag, "remoteVpn stopVpn");
        TaskCompletionSource taskCompletion = new TaskCompletionSource<>();

        // The recipient captures the same completion source that StopVpnCallback gets, so either
        // path ends one task.
        DisconnectDeathRecipient deathRecipient = new DisconnectDeathRecipient(service, taskCompletion);

        Object result = task.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");

        VpnControlService controlService = (VpnControlService) result;
        IBinder asBinder = controlService.asBinder();
        try {
            asBinder.linkToDeath(deathRecipient, 0);
            controlService.attachCallback(reason, new StopVpnCallback(service, asBinder, deathRecipient, taskCompletion));
        } catch (RemoteException e) {
            // When linking or attaching throws, the recipient goes to releaseBinder and the task
            // fails at once with that RemoteException.
            service.releaseBinder(asBinder, deathRecipient);
            taskCompletion.setError(e);
        }
        return taskCompletion.getTask();
    }
}
