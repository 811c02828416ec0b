package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import t2.h_2;
import t2.j_2;

public final class ServiceStopTask implements h_2 {

    public static final ServiceStopTask INSTANCE = new ServiceStopTask();

    @Override
    public final Object a(j_2 task) throws RemoteException {
        Object result = task.n();
        Preconditions.checkNotNull(result, "task must have not null result");
        ((VpnControlService) result).stopVpn();
        // Always returns null, so a caller only learns whether stopVpn succeeded or threw.
        return null;
    }
}
