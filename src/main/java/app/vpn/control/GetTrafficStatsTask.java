/*
 * Continuation that takes the VpnControlService produced by the previous task and returns its
 * getTrafficStats result as this step's value; a RemoteException from that call propagates out of
 * then.
 */
package app.vpn.control;

import android.os.RemoteException;

import app.util.Preconditions;
import app.vpn.VpnControlService;
import bolts.Continuation;
import bolts.Task;

public final class GetTrafficStatsTask implements Continuation {

    public static final GetTrafficStatsTask INSTANCE = new GetTrafficStatsTask();

    @Override
    public final Object then(Task task) throws RemoteException {
        Object result = task.getResult();
        Preconditions.checkNotNull(result, "task must have not null result");
        return ((VpnControlService) result).getTrafficStats();
    }
}
