package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import t2.h_2;
import t2.j_2;

public final class GetStateTask implements h_2 {

    public static final GetStateTask INSTANCE = new GetStateTask();

    @Override
    public final Object a(j_2 task) throws RemoteException {
        Object result = task.n();
        Preconditions.checkNotNull(result, "task must have not null result");
        // Returns the remote state. A RemoteException is not caught here and propagates to the
        // caller.
        return ((VpnControlService) result).getState();
    }
}
