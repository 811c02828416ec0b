/*
 * Continuation that starts the VPN on the VpnControlService produced by the previous task and
 * returns a task that finishes later. It refuses the call when the service reports CONNECTED;
 * otherwise it links a StartDeathRecipient to the service binder and calls connect with a
 * StartVpnCallback, and whichever of those two fires completes the shared TaskCompletionSource.
 */
package app.vpn.control;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import app.logging.EventTracker;
import app.util.Preconditions;
import app.vpn.VpnControlService;
import app.vpn.VpnState;
import app.vpn.config.ConnectionParams;
import app.vpn.exception.VpnStateException;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class StartVpnTask implements Continuation {
    public final RemoteServer service;
    public final String location;
    public final String transportId;
    public final ConnectionParams params;
    public final Bundle extras;

    public StartVpnTask(RemoteServer service, String location, String transportId, ConnectionParams params, Bundle extras) {
        this.service = service;
        this.location = location;
        this.transportId = transportId;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public final Object then(Task task) {
        Object result = task.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");
        VpnControlService controlService = (VpnControlService) result;

        // One completion source is shared by the state check, the death recipient and the connect
        // callback, so every failure path ends the same returned task.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();

        try {
            // The state query is a remote call. A RemoteException here fails the result before any
            // death link exists.
            // Only CONNECTED is refused; every other state goes on to connect.
            if (VpnState.CONNECTED == controlService.getState()) {
                taskCompletionSource.setError(new VpnStateException("Wrong state to call start"));
                return taskCompletionSource.getTask();
            }
        } catch (Exception e) {
            taskCompletionSource.setError(e);
            return taskCompletionSource.getTask();
        }

        StartDeathRecipient deathRecipient = new StartDeathRecipient(service, taskCompletionSource);
        IBinder asBinder = controlService.asBinder();
        try {
            EventTracker.delegate.debug(service.tracker.tag, "Call remote service to start");
            // Linking before connect means a service death during or after the call still fails
            // the pending task instead of leaving it waiting.
            asBinder.linkToDeath(deathRecipient, 0);
            controlService.connect(location, transportId, params, extras, new StartVpnCallback(service, asBinder, deathRecipient, taskCompletionSource));
        } catch (RemoteException e) {
            // The death link is handed to releaseBinder before the error is set, matching the
            // order StartVpnCallback uses.
            service.releaseBinder(asBinder, deathRecipient);
            taskCompletionSource.setError(e);
        }

        return taskCompletionSource.getTask();
    }
}
