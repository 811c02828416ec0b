/*
 * Continuation that takes the VpnControlService produced by the previous task and returns its
 * getState result as this step's value; a RemoteException from that call propagates out of then.
 */
package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import bolts.Continuation;
import bolts.Task;

public final class GetStateTask implements Continuation {

    public static final GetStateTask INSTANCE = new GetStateTask();

    @Override
    public final Object then(Task task) throws RemoteException {
        Object result = task.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");
        return ((VpnControlService) result).getState();
    }
}
