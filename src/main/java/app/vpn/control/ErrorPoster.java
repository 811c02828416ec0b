package app.vpn.control;

import app.vpn.exception.VpnException;

public final class ErrorPoster implements Runnable {
    public final RemoteServer service;
    public final Exception error;

    public ErrorPoster(RemoteServer service, Exception error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless error is a VpnException.
        VpnException vpnException = (VpnException) error;
        // The broadcast runs on the service executor, not on this thread.
        service.executor.execute(new ErrorBroadcaster(service, vpnException));
    }
}
