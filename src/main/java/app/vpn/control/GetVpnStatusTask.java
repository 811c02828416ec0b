package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import t2.h_2;
import t2.j_2;

public final class GetVpnStatusTask implements h_2 {

    public static final GetVpnStatusTask INSTANCE = new GetVpnStatusTask();

    @Override
    public final Object a(j_2 task) throws RemoteException {
        Object result = task.n();
        Preconditions.checkNotNull(result, "task must have not null result");
        // Returns the remote session info. A null task result fails the precondition before any
        // remote call.
        return ((VpnControlService) result).getSessionInfo();
    }
}
