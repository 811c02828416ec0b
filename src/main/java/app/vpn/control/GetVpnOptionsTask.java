package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import t2.h_2;
import t2.j_2;

public final class GetVpnOptionsTask implements h_2 {

    public static final GetVpnOptionsTask INSTANCE = new GetVpnOptionsTask();

    @Override
    public final Object a(j_2 task) throws RemoteException {
        Object result = task.n();
        Preconditions.checkNotNull(result, "task must have not null result");
        // Returns the remote traffic statistics. A RemoteException propagates to the caller
        // instead of being caught here.
        return ((VpnControlService) result).getTrafficStats();
    }
}
