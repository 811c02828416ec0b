/*
 * Binder callback that StartVpnTask hands to VpnControlService.connect; whichever of onComplete or
 * onError arrives ends the start task. Both first give the binder and death recipient to
 * service.releaseBinder, then complete resultSource, with null on success or the error carried in
 * the parcel.
 */
package app.vpn.control;

import android.os.IBinder;

import app.vpn.CommandCallback;
import app.vpn.SerializableParcel;
import bolts.TaskCompletionSource;

public class StartVpnCallback extends CommandCallback.Stub {

    public final RemoteServer service;
    public final IBinder binder;
    public final IBinder.DeathRecipient deathRecipient;
    public final TaskCompletionSource resultSource;

    public StartVpnCallback(RemoteServer service, IBinder binder,
                            IBinder.DeathRecipient deathRecipient,
                            TaskCompletionSource resultSource) {
        this.service = service;
        this.binder = binder;
        this.deathRecipient = deathRecipient;
        this.resultSource = resultSource;
    }

    @Override
    public void onComplete() {
        service.releaseBinder(binder, deathRecipient);
        resultSource.setResult(null);
    }

    @Override
    public void onError(SerializableParcel errorParcel) {
        service.releaseBinder(binder, deathRecipient);
        resultSource.setError(errorParcel.error);
    }

}
