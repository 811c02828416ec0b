/*
 * Undoes what ServiceConfigSync attaches on a VpnControlService received as Object, then sets the
 * RemoteServer state to IDLE. The cast is unchecked, so any other argument type fails with
 * ClassCastException before anything is removed.
 */
package app.vpn.control;

import app.vpn.VpnControlService;
import app.vpn.VpnState;
import app.vpn.callback.ServiceCallback;

/**
 * Detaches the status, error, connection and event listeners, then marks the service IDLE.
 */
public final class ServiceSyncCallback implements ServiceCallback {
    public final RemoteServer service;

    public ServiceSyncCallback(RemoteServer service) {
        this.service = service;
    }

    @Override
    public final void accept(Object o) {
        VpnControlService controlService = (VpnControlService) o;
        // Each removal has its own try, so one failing call is logged through the tracker while
        // the other removals and the IDLE update still run.
        try {
            controlService.removeConnectionListener(service.connectionListener);
        } catch (Exception e) {
            service.tracker.error(e);
        }
        try {
            controlService.removeStatusListener(service.statusListener);
        } catch (Exception e) {
            service.tracker.error(e);
        }
        try {
            controlService.removeErrorListener(service.errorListener);
        } catch (Exception e) {
            service.tracker.error(e);
        }
        try {
            controlService.removeEventListener(service.eventListener);
        } catch (Exception e) {
            service.tracker.error(e);
        }

        service.setState(VpnState.IDLE);
    }
}
