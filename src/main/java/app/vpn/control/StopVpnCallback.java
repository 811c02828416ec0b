/*
 * Binder callback that StopVpnTask passes to attachCallback. Each outcome logs a debug line under
 * the tracker's tag, gives the binder and death recipient to service.releaseBinder, and then
 * completes resultSource: null on onComplete, the parcel's error on onError. Releasing first means
 * the death recipient is handed back before the waiting task resumes.
 */
package app.vpn.control;

import android.os.IBinder;

import app.logging.EventTracker;
import app.vpn.CommandCallback;
import app.vpn.SerializableParcel;
import bolts.TaskCompletionSource;

public class StopVpnCallback extends CommandCallback.Stub {

    public final RemoteServer service;
    public final IBinder binder;
    public final IBinder.DeathRecipient deathRecipient;
    public final TaskCompletionSource resultSource;

    public StopVpnCallback(RemoteServer service, IBinder binder,
                           IBinder.DeathRecipient deathRecipient,
                           TaskCompletionSource resultSource) {
        this.service = service;
        this.binder = binder;
        this.deathRecipient = deathRecipient;
        this.resultSource = resultSource;
    }

    @Override
    public void onComplete() {
        EventTracker.delegate.debug(service.tracker.tag, "controlService.notifyStopped complete");
        service.releaseBinder(binder, deathRecipient);
        resultSource.setResult(null);
    }

    @Override
    public void onError(SerializableParcel errorParcel) {
        EventTracker.delegate.debug(service.tracker.tag, "controlService.notifyStopped error");
        service.releaseBinder(binder, deathRecipient);
        resultSource.setError(errorParcel.error);
    }
}
