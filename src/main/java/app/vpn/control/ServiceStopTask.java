/*
 * Continuation that calls stopVpn on the VpnControlService from the prior task and returns null;
 * unlike StopVpnTask it links no death recipient and waits for no callback, so completion means
 * only that the call returned.
 */
package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import bolts.Continuation;
import bolts.Task;

public final class ServiceStopTask implements Continuation {

    public static final ServiceStopTask INSTANCE = new ServiceStopTask();

    @Override
    public final Object then(Task task) throws RemoteException {
        Object result = task.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");
        ((VpnControlService) result).stopVpn();
        return null;
    }
}
