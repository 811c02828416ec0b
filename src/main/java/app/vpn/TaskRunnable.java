/*
 * Defers one createTunnel call: run passes the stored TransportFactory and VpnStatus to the
 * wrapper's delegate on whichever thread executes it.
 */
package app.vpn;

import factory.TransportFactory;
import model.VpnStatus;

public final class TaskRunnable implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final TransportFactory factory;
    public final VpnStatus listener;

    public final void run() {
        ExecutorCallbackWrapper executorCallbackWrapper = this.owner;
        TransportFactory transportFactory = this.factory;
        VpnStatus vpnStatus = this.listener;
        // The field named listener holds the VpnStatus argument, and delegate is read only when
        // run executes.
        executorCallbackWrapper.delegate.createTunnel(transportFactory, vpnStatus);
    }

    public TaskRunnable(ExecutorCallbackWrapper executorCallbackWrapper, TransportFactory transportFactory, VpnStatus vpnStatus) {
        this.owner = executorCallbackWrapper;
        this.factory = transportFactory;
        this.listener = vpnStatus;
    }
}
