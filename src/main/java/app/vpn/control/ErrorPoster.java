/*
 * Moves error delivery onto service.executor by queuing an ErrorBroadcaster there, so run itself
 * calls no listener.
 */
package app.vpn.control;

import app.vpn.exception.VpnException;

public final class ErrorPoster implements Runnable {
    public final RemoteServer service;
    public final VpnException error;

    public ErrorPoster(RemoteServer service, VpnException error) {
        this.service = service;
        this.error = error;
    }

    @Override
    public final void run() {
        service.executor.execute(new ErrorBroadcaster(service, error));
    }
}
