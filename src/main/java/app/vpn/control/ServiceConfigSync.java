package app.vpn.control;

import android.os.RemoteException;

import app.vpn.VpnControlService;
import app.vpn.callback.ServiceCallback;

/**
 * Reverse of ServiceSyncCallback: attaches the status, error, connection and event listeners, then
 * reads the state. Any exception stops the remaining steps, because none of them is caught here.
 */
public final class ServiceConfigSync implements ServiceCallback {
    public final RemoteServer service;

    public ServiceConfigSync(RemoteServer service) {
        this.service = service;
    }

    @Override
    public final void accept(Object o) throws RemoteException {
        VpnControlService controlService = (VpnControlService) o;
        controlService.addStatusListener(service.statusListener);
        controlService.addErrorListener(service.errorListener);
        controlService.addConnectionListener(service.connectionListener);
        controlService.addEventListener(service.eventListener);
        // The state is read only after the listeners are attached, so a change between the read
        // and the attach is not missed.
        service.setState(controlService.getState());
    }
}
